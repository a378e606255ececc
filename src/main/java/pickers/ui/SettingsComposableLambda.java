/*
 * Puts two composable bodies behind one Function2 and selects one by the constructor's integer.
 * Variant 0 shows the permission dialog's description text from string resources, and any other
 * variant shows a small text social preview with the Telegram icon. Both branches skip when the
 * composer allows it and record trace events only while tracing.
 */
package pickers.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.social.SocialIcon;
import app.social.SocialSmallTextWidgetPreviewKt;
import app.ui.main.StringResIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsComposableLambda implements Function2 {
    /**
     * 0 gives the dialog description, and every other value gives the social preview.
     */
    public final int variant;

    public SettingsComposableLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // For example, flags 2 makes the first argument false, so the composer may skip;
                // flags 0 makes it true, so the text is drawn.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1777503815, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.ui.ComposableSingletons$PhotoWidgetCycleModePickerKt.lambda$-1777503815.<anonymous> (PhotoWidgetCycleModePicker.kt:229)");
                    }
                    // Only the string is supplied; the other arguments are literals passed as they
                    // stand.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(StringResIds.photo_widget_configure_interval_permission_dialog_description, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1170835715, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$1170835715.<anonymous> (WidgetCategory.kt:800)");
                    }
                    // Passes 0.0f, the Telegram icon and the flag value 48 as written.
                    SocialSmallTextWidgetPreviewKt.SocialSmallTextWidgetPreview(0.0f, SocialIcon.Telegram, composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // The group's earlier output is kept when the body is not run.
                    composer2.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
