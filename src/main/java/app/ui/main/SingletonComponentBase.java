/*
 * Declares the abstract application-wide component annotated Singleton, so singleton bindings
 * exist once for the component. It exposes the app's own injector and entry point, the fragment
 * context-fix flag, and builders for activity-retained and service components.
 */
package app.ui.main;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import di.AppEntryPoint;

@Singleton
public abstract class SingletonComponentBase implements AppInjector,
    AppEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, 
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, 
    SingletonComponent, GeneratedComponent {
}
