/*
 * Empty Hilt entry point installed in the service component, with SupervisorService as its
 * originating class; it declares no accessor methods.
 */
package receivers.intents;

import com.talvarex.dev.somethingwidgets.service.SupervisorService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = SupervisorService.class)
@GeneratedEntryPoint
public interface SupervisorEntryPoint {
}
