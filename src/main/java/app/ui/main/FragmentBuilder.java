/*
 * Builds fragment components. The constructor fixes the application, retained and activity
 * components, and fragment must then be given a non-null Fragment. build checks that the fragment
 * was set before creating a FragmentComponentImpl from the three components.
 */
package app.ui.main;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentBuilder implements FragmentComponentBuilder {
    public final AppComponent applicationComponent;

    public final ActivityRetainedComponentImpl retainedComponent;

    public final ActivityComponentImpl activityComponent;

    public Fragment fragment;

    public FragmentBuilder(AppComponent applicationComponent,
                    ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
        this.applicationComponent = applicationComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        // Rejects null at once, so build's check fails only when fragment was never called.
        Objects.requireNonNull(fragment);
        this.fragment = fragment;
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Throws if fragment was not supplied, which makes fragment come before build.
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(applicationComponent, retainedComponent, activityComponent);
    }
}
