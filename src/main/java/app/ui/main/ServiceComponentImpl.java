/*
 * Service component that declares no fields or methods of its own and only joins
 * SupervisorEntryPoint, ServiceComponent and GeneratedComponent.
 */
package app.ui.main;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import receivers.intents.SupervisorEntryPoint;

public final class ServiceComponentImpl implements SupervisorEntryPoint,
        ServiceComponent,
        GeneratedComponent {

}
