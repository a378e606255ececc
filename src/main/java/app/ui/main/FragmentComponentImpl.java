/*
 * Fragment component that delegates view-model factory lookup to its activity component and gives
 * out builders for views inside fragments.
 */
package app.ui.main;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {
    public final ActivityComponentImpl activityComponent;

    public FragmentComponentImpl(AppComponent applicationComponent,
                          ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory
    getHiltInternalFactoryFactory() {
        // Delegating here means a fragment and its activity share the same factory source.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call returns a new builder constructed without any reference to this component.
        return new ViewComponentBuilderImpl();
    }
}
