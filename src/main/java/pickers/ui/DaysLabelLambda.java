/*
 * Puts two unrelated composable bodies behind one Function2 and picks one by the integer given at
 * construction. Compose calls invoke with a Composer and an int of change flags. Variant 0 draws a
 * small, ellipsized days label from string resources, and any other variant draws a battery dots
 * preview.
 */
package pickers.ui;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.ui.main.StringResIds;
import app.widgets.preview.BatteryVerticalDotsPreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DaysLabelLambda implements Function2 {
    /**
     * 0 selects the days label; every other value selects the battery preview.
     */
    public final int variant;

    public DaysLabelLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a boxed Integer, or the casts throw ClassCastException.
        switch (this.variant) {
            case 0: {
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The first argument is false only when the low two bits of the flags equal 2,
                // which lets the composer skip the body; flags 2 gives 2 & 3 = 2, so skipping is
                // allowed, while flags 3 gives 3, so the body must run.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace events are recorded only while a trace is active, and each start is
                    // paired with the end below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-836243758, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.ui.ComposableSingletons$PhotoWidgetCycleModePickerKt.lambda$-836243758.<anonymous> (PhotoWidgetCycleModePicker.kt:353)");
                    }
                    String stringResource = StringResources_androidKt.stringResource(StringResIds.photo_widget_configure_interval_days_label, composer2, 0);
                    int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
                    Typography typography = MaterialTheme.INSTANCE.getTypography(composer2, MaterialTheme.$stable);
                    // Uses ellipsis overflow and the theme's bodySmall style.
                    ConfigTextComposables.configText(stringResource, null, 0L, 0, ellipsis, 1, 0L, typography.getBodySmall(), composer2, 221184, 78);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Keeps the content already composed for this group when the body does not
                    // run.
                    composer2.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1792010866, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$1792010866.<anonymous> (WidgetCategory.kt:255)");
                    }
                    BatteryVerticalDotsPreview.INSTANCE.PreviewContent(composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
