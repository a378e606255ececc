/*
 * Activity-retained component that creates activity component builders tied to itself and the
 * application component, and returns one cached ActivityRetainedLifecycle per instance. The
 * constructor runs initialize, which wraps a LifecycleProvider in DoubleCheck. The lifecycle
 * factory therefore runs on the first getActivityRetainedLifecycle call, and later calls return
 * that same object.
 */
package app.ui.main;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final AppComponent applicationComponent;

    /**
     * A reference to this instance, passed to each activity builder so the activity components it
     * creates point back to this retained component.
     */
    public final ActivityRetainedComponentImpl retainedComponent = this;

    public dagger.internal.Provider<ActivityRetainedLifecycle> lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // DoubleCheck calls LifecycleProvider.get at most once and caches the result under
        // locking, which gives one lifecycle per retained component even when first reached from
        // several threads.
        this.lifecycleProvider = dagger.internal.DoubleCheck.provider(new LifecycleProvider<>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(applicationComponent, retainedComponent);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycleProvider.get();
    }

    /**
     * Calls the lifecycle factory on every get and caches nothing itself; the once-only behaviour
     * comes only from the DoubleCheck wrapper set up in initialize.
     */
    public static final class LifecycleProvider<T> implements dagger.internal.Provider<T> {

        @Override
        public final T get() {
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
        }
    }
}
