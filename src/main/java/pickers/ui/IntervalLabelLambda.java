/*
 * Puts two composable bodies behind one Function2 and selects one by the integer given at
 * construction. Variant 0 draws a small, ellipsized seconds label from string resources, and any
 * other variant draws the big-blocks weather preview. Both branches ask the composer whether to
 * run, trace the body while tracing is on, and otherwise skip to the group end.
 */
package pickers.ui;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.style.TextOverflow;

import app.ui.main.StringResIds;
import widget.preview.weather.WeatherBigBlocksWidgetPreviewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntervalLabelLambda implements Function2 {
    /**
     * 0 selects the seconds label; every other value selects the weather preview.
     */
    public final int variant;

    public IntervalLabelLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The casts require a Composer and a boxed Integer, or they throw
                // ClassCastException.
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Skipping is allowed only when the flags' low two bits are 2; for example, flags
                // 6 gives 6 & 3 = 2 and may skip, and flags 1 gives 1 and must run.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1289448149, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.ui.ComposableSingletons$PhotoWidgetCycleModePickerKt.lambda$-1289448149.<anonymous> (PhotoWidgetCycleModePicker.kt:301)");
                    }
                    String stringResource = StringResources_androidKt.stringResource(StringResIds.photo_widget_configure_interval_seconds_label, composer2, 0);
                    int ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8();
                    Typography typography = MaterialTheme.INSTANCE.getTypography(composer2, MaterialTheme.$stable);
                    // Same label styling as the days label: ellipsis overflow and the theme's
                    // bodySmall style.
                    ConfigTextComposables.configText(stringResource, null, 0L, 0, ellipsis, 1, 0L, typography.getBodySmall(), composer2, 221184, 78);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Without this skip, the group's earlier output would not be kept when
                    // execution is declined.
                    composer2.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer3.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(81343655, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$81343655.<anonymous> (WidgetCategory.kt:825)");
                    }
                    // Shows the preview with 0.0f as its first argument and no change flags.
                    WeatherBigBlocksWidgetPreviewKt.WeatherBigBlocksWidgetPreview(0.0f, composer3, 0);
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
