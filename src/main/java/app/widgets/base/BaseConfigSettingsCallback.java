/*
 * Forwards each AppUpdateResult it receives to BaseConfigActivity.onAppUpdateResult together with
 * the captured activity, and returns whatever that method returns.
 */
package app.widgets.base;

import com.google.android.play.core.ktx.AppUpdateResult;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity;

import kotlin.jvm.functions.Function1;

public final class BaseConfigSettingsCallback implements Function1 {
    public final BaseConfigActivity activity;

    public BaseConfigSettingsCallback(final BaseConfigActivity baseConfigActivity) {
        this.activity = baseConfigActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Passing anything other than an AppUpdateResult throws ClassCastException.
        return BaseConfigActivity.onAppUpdateResult(this.activity, (AppUpdateResult) obj);
    }
}
