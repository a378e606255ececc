/*
 * Hilt context-available hook for MultiAppSelectorActivity. The first time the activity's context
 * becomes available, it sets the activity's injected flag and fetches its generated component. The
 * flag is state held on the activity, so every later event returns at once and the lookup happens
 * only once per activity instance.
 */
package app.picker.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.Hilt_MultiAppSelectorActivity;
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class MultiAppSelectorContextListener implements OnContextAvailableListener {
    public final Hilt_MultiAppSelectorActivity activity;

    public MultiAppSelectorContextListener(Hilt_MultiAppSelectorActivity hilt_MultiAppSelectorActivity) {
        this.activity = hilt_MultiAppSelectorActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MultiAppSelectorActivity hilt_MultiAppSelectorActivity = this.activity;
        if (hilt_MultiAppSelectorActivity.injected) {
            return;
        }
        // Setting the flag before calling generatedComponent means a failure in that call is not
        // retried by a later context event.
        hilt_MultiAppSelectorActivity.injected = true;
        MultiAppSelectorActivity_GeneratedInjector injector = (MultiAppSelectorActivity_GeneratedInjector) hilt_MultiAppSelectorActivity.generatedComponent();
        MultiAppSelectorActivity multiAppSelectorActivity = (MultiAppSelectorActivity) UnsafeCasts.unsafeCast(hilt_MultiAppSelectorActivity);
        // Nothing is injected; the component is only checked for null.
        injector.getClass();
    }
}
