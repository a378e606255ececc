/*
 * Listener that calls the held activity's inject method once a context becomes available; it does
 * not use the context argument.
 */
package clock.config.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.widgets.clock.base.Hilt_BaseClockConfigActivity;

public final class HiltContextListener implements OnContextAvailableListener {
    /**
     * Activity whose inject method runs; being final, it is never reassigned after construction.
     */
    public final Hilt_BaseClockConfigActivity activity;

    public HiltContextListener(Hilt_BaseClockConfigActivity hilt_BaseClockConfigActivity) {
        this.activity = hilt_BaseClockConfigActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
