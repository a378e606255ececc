/*
 * Injects the compass premium configuration activity. The constructor adds a
 * CompassBasePremiumInjector built with this activity as a context listener. The final inject
 * override casts the inherited container to CompassBasePremiumComponent and injects once.
 */
package com.talvarex.dev.somethingwidgets.widgets.compass;

import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.widgets.compass.CompassBasePremiumComponent;
import app.widgets.compass.CompassBasePremiumInjector;

public abstract class Hilt_CompassBasePremiumConfigActivity extends BasePremiumConfigActivity {
    /**
     * Checked and set before injecting; listeners from this class and its superclasses all call
     * the same override, so only the first call injects.
     */
    public boolean injected = false;

    public Hilt_CompassBasePremiumConfigActivity() {
        super();
        addOnContextAvailableListener(new CompassBasePremiumInjector(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Setting the flag before the call means a re-entrant inject during injection returns
            // at once.
            injected = true;

            ((CompassBasePremiumComponent)
                    ((GeneratedComponentManagerHolder)
                            UnsafeCasts.<CompassBasePremiumConfigActivity>unsafeCast(this))
                            .generatedComponent())
                    .injectCompassBasePremiumConfigActivity(
                            (CompassBasePremiumConfigActivity)
                                    UnsafeCasts.<CompassBasePremiumConfigActivity>unsafeCast(this));
        }
    }
}
