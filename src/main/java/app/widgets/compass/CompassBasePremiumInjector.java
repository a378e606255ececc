/*
 * A listener that injects its activity's fields once the activity's context becomes available. The
 * context argument is not used; each dispatch calls inject on the stored activity.
 */
package app.widgets.compass;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.widgets.compass.Hilt_CompassBasePremiumConfigActivity;

/**
 * Injects the activity once it has a context.
 */
public final class CompassBasePremiumInjector implements OnContextAvailableListener {
    /**
     * Final, so the listener always injects the activity it was created with.
     */
    public final Hilt_CompassBasePremiumConfigActivity activity;

    public CompassBasePremiumInjector(Hilt_CompassBasePremiumConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
