/*
 * Declares one method that Hilt's activity component implements to inject
 * IxreNorRoundConfigActivity; the annotations install it in ActivityComponent and tie it to that
 * activity class.
 */
package clock.config.ui;

import com.talvarex.dev.somethingwidgets.widgets.clock.analog.IxreNorRoundConfigActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Activity-component entry point through which IxreNorRoundConfigActivity gets its members
 * injected.
 */
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = IxreNorRoundConfigActivity.class)
@GeneratedEntryPoint
public interface IxreNorRoundConfigInjector {
    void injectActivity(IxreNorRoundConfigActivity ixreNorRoundConfigActivity);
}
