/*
 * Composable lambda with two unrelated bodies chosen by variant. Variant 0 draws the cycling mode
 * schedule label as small body text from the theme typography. Any other value draws the small
 * temperature weather preview with both offsets at zero. Each body runs only when the composer
 * says it must, and wraps its work in trace events while tracing is on; otherwise it skips its
 * group.
 */
package pickers.ui;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.main.StringResIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import widget.preview.weather.WeatherSmallTemperatureWidgetPreviewKt;

public final class ComposableSummaryLambda implements Function2 {
    /**
     * Fixed at construction. 0 selects the schedule label and every other value selects the
     * weather preview.
     */
    public final int variant;

    public ComposableSummaryLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // shouldExecute is given whether the low two flag bits differ from 2, together
                // with the lowest bit. When it returns false, skipToGroupEnd keeps the output this
                // group produced before.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(113554763, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.ui.ComposableSingletons$PhotoWidgetCycleModePickerKt.lambda$113554763.<anonymous> (PhotoWidgetCycleModePicker.kt:121)");
                    }
                    // The string is resolved through the composer, so the label follows the
                    // current resource configuration.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(StringResIds.photo_widget_configure_cycling_mode_schedule, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(), composer, 0, 0, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any variant other than 0 lands here, not only 1.
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = (Integer) changedArg;
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1570861572, changed2, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$-1570861572.<anonymous> (WidgetCategory.kt:905)");
                    }
                    WeatherSmallTemperatureWidgetPreviewKt.WeatherSmallTemperatureWidgetPreview(0.0f, 0.0f, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
