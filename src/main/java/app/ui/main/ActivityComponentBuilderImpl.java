/*
 * Collects the Activity for a new activity component, then builds an ActivityComponentImpl that
 * shares the given app component and retained component; activity must be called before build.
 */
package app.ui.main;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Activity component builder.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {

    public final AppComponent module;
    public final ActivityRetainedComponentImpl retainedComponent;
    public Activity activity;

    public ActivityComponentBuilderImpl(AppComponent module,
            ActivityRetainedComponentImpl retainedComponent) {
        this.module = module;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // Dereferencing the argument makes a null activity fail here with a NullPointerException
        // rather than at build time.
        activity.getClass();
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Fails if activity was never set, so build cannot produce a component without an
        // Activity.
        dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(module, retainedComponent, activity);
    }
}
