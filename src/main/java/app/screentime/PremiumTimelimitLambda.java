/*
 * One composable lambda class serves two bodies, chosen by index. Index 0 draws the 24 dp time
 * limit icon in a fixed color, and any other value draws a WidgetCategorySpacerFour spacer. Each
 * body checks whether it must run, wraps its work in a trace section only while composition
 * tracing is active, and otherwise skips to the end of its group.
 */
package app.screentime;

import app.ui.main.DrawableResources;

import app.widget.compose.WidgetCategorySpacerFour;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PremiumTimelimitLambda implements Function2 {
    public final int index;

    public PremiumTimelimitLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Runs the body unless the low two flag bits are 2 and the composer can skip. For
                // example, flags 2 give 2 & 3 == 2, so parametersChanged is false.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-695894377, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.screentime.ComposableSingletons$ScreentimePremiumConfigActivityKt.lambda$-695894377.<anonymous> (ScreentimePremiumConfigActivity.kt:84)");
                    }
                    Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24));
                    // A null content description leaves the icon with no spoken text for
                    // accessibility services.
                    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_timelimit, composer, 0), null, modifier, ColorKt.Color(4279079542L), composer, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any index other than 0 lands here, including negative values.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // Applies the same skip test as the first branch to this branch's own flags.
                // traceEventStart and traceEventEnd must stay paired inside this branch.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(510158154, intValue2, -1, "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$510158154.<anonymous> (WidgetCategory.kt:699)");
                    }
                    WidgetCategorySpacerFour.Spacer(0.0f, composer2, 0);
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
