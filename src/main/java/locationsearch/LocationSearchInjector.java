/*
 * Performs Hilt field injection for a LocationSearchActivity when its context becomes available.
 * On the first callback it sets the activity's injected flag and asks the activity's generated
 * component, viewed as LocationSearchEntryPoint, to inject the activity; later callbacks do
 * nothing.
 */
package locationsearch;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.ui.location.Hilt_LocationSearchActivity;
import com.talvarex.dev.somethingwidgets.ui.location.LocationSearchActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class LocationSearchInjector implements OnContextAvailableListener {
    public final Hilt_LocationSearchActivity activity;

    public LocationSearchInjector(Hilt_LocationSearchActivity locationSearchActivity) {
        this.activity = locationSearchActivity;
    }

    // Injects the activity once, the first time its context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        Hilt_LocationSearchActivity locationSearchActivity = this.activity;
        if (!locationSearchActivity.injected) {
            // The flag is set before injection runs, so a repeated callback during or after
            // injection cannot inject a second time.
            locationSearchActivity.injected = true;
            ((LocationSearchEntryPoint) locationSearchActivity.generatedComponent()).injectLocationSearchActivity((LocationSearchActivity) UnsafeCasts.unsafeCast(locationSearchActivity));
        }
    }
}
