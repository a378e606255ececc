/*
 * Hook registered on a ComponentActivity that performs Hilt member injection the first time a
 * context becomes available. kind picks the activity type: 0 treats it as a
 * Hilt_AppsFolderLaunchActivity, and any other value treats it as a Hilt_PremiumActivity. If the
 * activity is of the other type, the cast fails with ClassCastException.
 */
package folder.ui;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.talvarex.dev.somethingwidgets.ui.billing.Hilt_PremiumActivity;
import com.talvarex.dev.somethingwidgets.ui.billing.PremiumActivity;
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderLaunchActivity;
import com.talvarex.dev.somethingwidgets.widgets.folder.Hilt_AppsFolderLaunchActivity;

import app.premium.PremiumActivityInjector;

import dagger.hilt.internal.UnsafeCasts;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final int kind;
    public final ComponentActivity activity;

    public ContextAvailableListener(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            case 0: {
                Hilt_AppsFolderLaunchActivity hiltActivity = (Hilt_AppsFolderLaunchActivity) this.activity;
                // The injected flag makes the hook run once per activity: a second context
                // callback finds it set and does nothing.
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    AppsFolderLaunchEntryPoint entryPoint = (AppsFolderLaunchEntryPoint) hiltActivity.generatedComponent();
                    AppsFolderLaunchActivity injectedInstance = (AppsFolderLaunchActivity) UnsafeCasts.unsafeCast(hiltActivity);
                    entryPoint.getClass();
                }
                break;
            }
            default: {
                Hilt_PremiumActivity hiltActivity = (Hilt_PremiumActivity) this.activity;
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    // The generated component is cast to the injector interface, whose inject call
                    // fills the premium activity's injected members.
                    PremiumActivityInjector injector = (PremiumActivityInjector) hiltActivity.generatedComponent();
                    PremiumActivity activity = (PremiumActivity) UnsafeCasts.unsafeCast(hiltActivity);
                    injector.inject(activity);
                }
                break;
            }
        }
    }
}
