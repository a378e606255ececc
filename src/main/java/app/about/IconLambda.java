/*
 * One class stands in for two separate icon lambdas, and the int passed to the constructor picks
 * which one invoke runs. Value 0 draws the open-text drawable with only its width fixed at 32dp.
 * Any other value draws the calendar drawable fixed at 24dp in both dimensions. Both load the
 * drawable with painterResource, use a fixed tint colour and pass a null content description,
 * which Compose treats as a decorative icon. Each body is wrapped in the same skip check and
 * optional trace markers.
 */
package app.about;

import app.ui.main.DrawableResources;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

public final class IconLambda implements Function2 {
    // 0: open-text icon on the about screen, otherwise: calendar icon on the counter config screen
    public final int which;

    public IconLambda(int which) {
        this.which = which;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is matched explicitly, so any other value, including 1 or a negative number,
        // takes the calendar branch.
        switch (this.which) {
            case 0:
                invokeOpenTextIcon((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                invokeCalendarIcon((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    public final void invokeOpenTextIcon(Composer composer, int changed) {
        // The icon is redrawn unless the low two bits of changed equal 2 and the composer permits
        // skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(684444686, changed, -1, "com.talvarex.dev.somethingwidgets.ui.about.ComposableSingletons$AboutScreenKt.lambda$684444686.<anonymous> (AboutScreen.kt:223)");
            }
            // width_3ABfNKs constrains only the width, so the icon's height comes from the
            // drawable's aspect ratio and the surrounding layout.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_open_text_pixels, composer, 0), (String) null, SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(32)), ColorKt.Color(4289256156L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public final void invokeCalendarIcon(Composer composer, int changed) {
        // Same skip rule as the open-text branch: skip only when the low two bits equal 2 and
        // skipping is allowed.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1021125983, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.counter.ComposableSingletons$CounterConfigActivityKt.lambda$1021125983.<anonymous> (CounterConfigActivity.kt:144)");
            }
            // size_3ABfNKs fixes both width and height at 24dp, unlike the width-only constraint
            // in the open-text branch.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_calendar, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), ColorKt.Color(4279079542L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
