/*
 * Calls inject() on the captured activity when its context becomes available, so member injection
 * runs at that callback and not at construction.
 */
package clock.config.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.widgets.clock.analog.Hilt_IxreNorRoundConfigActivity;

/**
 * Triggers member injection on the activity as soon as its context becomes available.
 */
public final class IxreNorInjectListener implements OnContextAvailableListener {
    public final Hilt_IxreNorRoundConfigActivity activity;

    public IxreNorInjectListener(Hilt_IxreNorRoundConfigActivity hilt_IxreNorRoundConfigActivity) {
        this.activity = hilt_IxreNorRoundConfigActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Each callback triggers inject() again; the listener itself keeps no record of earlier
        // calls.
        activity.inject();
    }
}
