/*
 * Zero-argument callback whose action depends on kind: kind 0 opens the system notification
 * listener settings screen from the held activity and returns Unit, and every other kind returns
 * BaseConfigActivity.createBaseViewModelExtras for the activity.
 */
package app.ui.config;

import android.content.Intent;

import com.talvarex.dev.somethingwidgets.widgets.base.BaseConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.media.MediaWidgetsConfigActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConfigActionRunner implements Function0 {

    public final int kind;
    public final BaseConfigActivity activity;

    public ConfigActionRunner(BaseConfigActivity baseConfigActivity, int kind) {
        this.kind = kind;
        this.activity = baseConfigActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 requires the activity to be a MediaWidgetsConfigActivity; any other
                // subclass fails here with ClassCastException.
                MediaWidgetsConfigActivity mediaWidgetsConfigActivity = (MediaWidgetsConfigActivity) this.activity;
                int defaultCode = MediaWidgetsConfigActivity.$stable;
                mediaWidgetsConfigActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                return Unit.INSTANCE;
            default:
                return BaseConfigActivity.createBaseViewModelExtras(this.activity);
        }
    }
}
