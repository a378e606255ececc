/*
 * Holds two composable bodies selected by index. Index 0 draws the 24 dp usage icon tinted with
 * the current MaterialTheme primary color, and any other value draws a WidgetCategorySpacerTwo
 * spacer. Each body runs only when the flags and the composer call for it, brackets its work with
 * trace calls while tracing is active, and otherwise skips its group.
 */
package app.screentime;

import app.ui.main.DrawableResources;

import app.widget.glance.WidgetCategorySpacerTwo;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreentimeUsageLambda implements Function2 {
    public final int index;

    public ScreentimeUsageLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // With flags 3, 3 & 3 is 3, not 2, so parametersChanged is true and the body runs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2013836396, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.screentime.ComposableSingletons$ScreentimeConfigActivityKt.lambda$2013836396.<anonymous> (ScreentimeConfigActivity.kt:68)");
                    }
                    Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24));
                    // The theme color is read inside composition, which ties the tint to the
                    // current color scheme, so a theme change recomposes the icon with the new
                    // primary color.
                    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_usage, composer, 0), null, modifier, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(), composer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(637099992, intValue2, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$637099992.<anonymous> (WidgetCategory.kt:677)");
                    }
                    // Passes 0.0f, the composer, flags 0 and a trailing 1 to the spacer; the
                    // incoming flags are not forwarded here.
                    WidgetCategorySpacerTwo.Spacer(0.0f, composer2, 0, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the spacer drawn by the previous composition.
                    composer2.skipToGroupEnd();
                }
            return Unit.INSTANCE;
        }
    }
}
