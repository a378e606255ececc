/*
 * Callback that sends the user to the system page for granting exact-alarm scheduling to this app,
 * then hides the config activity's dialog.
 */
package clock.config.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.talvarex.dev.somethingwidgets.widgets.clock.base.BaseClockConfigActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ExactAlarmPermissionRequest implements Function0 {
    public final BaseClockConfigActivity activity;

    public ExactAlarmPermissionRequest(BaseClockConfigActivity baseClockConfigActivity) {
        this.activity = baseClockConfigActivity;
    }

    @Override
    public final Object invoke() {
        int i = BaseClockConfigActivity.requestCode;
        BaseClockConfigActivity activity = this.activity;
        // From API 31 on, exact alarms need the user's consent in the system settings.
        if (Build.VERSION.SDK_INT >= 31) {
            Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
            // The package: URI limits the settings page to this app's own entry.
            intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
            activity.startActivity(intent);
        }
        // Runs on every API level, so below 31 the dialog simply closes; if startActivity throws,
        // this step is not reached.
        activity.setShowDialog(false);
        return Unit.INSTANCE;
    }
}
