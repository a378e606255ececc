/*
 * Declares the abstract component scoped ActivityRetainedScoped, whose bindings outlive
 * configuration changes of one activity. It exposes the builder entry point for activity
 * components and the retained-lifecycle entry point.
 */
package app.ui.main;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

@ActivityRetainedScoped
public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent, 
    ActivityComponentManager.ActivityComponentBuilderEntryPoint, 
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, 
    GeneratedComponent {
}
