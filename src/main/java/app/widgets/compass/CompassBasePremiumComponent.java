/*
 * A Hilt entry point installed in the activity component. Its one method fills the injected fields
 * of a CompassBasePremiumConfigActivity from that activity's component.
 */
package app.widgets.compass;

import com.talvarex.dev.somethingwidgets.widgets.compass.CompassBasePremiumConfigActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component.
 */
@OriginatingElement(topLevelClass = CompassBasePremiumConfigActivity.class)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface CompassBasePremiumComponent {
    /**
     * Fields are filled in place, and nothing is returned.
     */
    void injectCompassBasePremiumConfigActivity(CompassBasePremiumConfigActivity compassBasePremiumConfigActivity);
}
