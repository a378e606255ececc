/*
 * Hilt context-available hook for AppSelectorActivity. When the activity's context becomes
 * available, it marks the activity as injected and fetches its generated component. The injected
 * flag lives on the activity and is shared with any other code that reads it, so repeated context
 * events return early and the work runs at most once per activity instance.
 */
package app.picker.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity;
import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.Hilt_AppSelectorActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class AppSelectorContextListener implements OnContextAvailableListener {
    public final Hilt_AppSelectorActivity activity;

    public AppSelectorContextListener(Hilt_AppSelectorActivity hilt_AppSelectorActivity) {
        this.activity = hilt_AppSelectorActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AppSelectorActivity hilt_AppSelectorActivity = this.activity;
        if (hilt_AppSelectorActivity.injected) {
            return;
        }
        // The flag is set before generatedComponent is called, so even if that call throws, a
        // later event will not retry it.
        hilt_AppSelectorActivity.injected = true;
        AppSelectorActivity_GeneratedInjector injector = (AppSelectorActivity_GeneratedInjector) hilt_AppSelectorActivity.generatedComponent();
        AppSelectorActivity appSelectorActivity = (AppSelectorActivity) UnsafeCasts.unsafeCast(hilt_AppSelectorActivity);
        // Nothing is injected; the component is only checked for null.
        injector.getClass();
    }
}
