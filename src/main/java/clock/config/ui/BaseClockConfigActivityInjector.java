/*
 * Hilt entry point, installed in the activity component, through which a BaseClockConfigActivity
 * has its fields injected.
 */
package clock.config.ui;

import com.talvarex.dev.somethingwidgets.widgets.clock.base.BaseClockConfigActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = BaseClockConfigActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface BaseClockConfigActivityInjector {
    // Fills the given activity's injected members from the activity component.
    void inject(BaseClockConfigActivity baseClockConfigActivity);
}
