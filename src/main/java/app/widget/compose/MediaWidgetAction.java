/*
 * Zero-argument action holding a Context and a kind. Kind 0 requires the context to be a
 * SingleAppTextConfigActivity and launches its result launcher with Unit. Any other kind passes
 * the context to SmallMediaWidget.openNotificationSettings and returns that call's result.
 */
package app.widget.compose;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;

import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity;
import com.talvarex.dev.somethingwidgets.widgets.media.small.SmallMediaWidget;

import kotlin.Unit;

public final class MediaWidgetAction implements Function0 {
    public final int kind;
    public final Context context;

    public MediaWidgetAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Throws ClassCastException if a kind-0 action holds any other Context;
                // AdditionalConfigLambda builds it with the activity itself.
                ActivityResultLauncher<Unit> launcher = ((SingleAppTextConfigActivity) context).launcher;
                Unit unit = Unit.INSTANCE;
                launcher.launch(unit);
                return unit;
            }
            default:
                return SmallMediaWidget.openNotificationSettings(context);
        }
    }
}
