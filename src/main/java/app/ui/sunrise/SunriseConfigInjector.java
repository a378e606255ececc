/*
 * Declares a Hilt entry point, installed in the activity component, through which dependencies are
 * injected into a SunriseConfigActivity.
 */
package app.ui.sunrise;

import com.talvarex.dev.somethingwidgets.widgets.sunrise.SunriseConfigActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SunriseConfigActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface SunriseConfigInjector {
    void inject(SunriseConfigActivity activity);
}
