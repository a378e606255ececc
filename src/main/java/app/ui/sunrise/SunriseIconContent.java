/*
 * Runs one of two composable bodies chosen by the stored variant. Both follow the same pattern:
 * run only when the composer says the group must execute, wrap the work in trace events while
 * tracing is on, and otherwise skip to the group's end.
 */
package app.ui.sunrise;

import app.ui.main.DrawableResources;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SunriseIconContent implements Function2 {
    public final int variant;

    public SunriseIconContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Variant 0 draws the add-location icon; any other variant is the empty top app bar content.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    Painter painterPainterResource;
                    // The body runs unless the low two bits of changed equal 2. For example,
                    // changed 6 (low bits 2) skips and changed 5 (low bits 1) runs. Bit 0 is
                    // passed along as the second argument.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Trace start and end are each guarded by isTraceInProgress, so the two
                        // stay balanced around the body and nothing is emitted when tracing is
                        // off.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1950729912, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.sunrise.ComposableSingletons$SunriseConfigActivityKt.lambda$-1950729912.<anonymous> (SunriseConfigActivity.kt:119)");
                        }
                        Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24));
                        painterPainterResource = PainterResources_androidKt.painterResource(DrawableResources.ic_location_add, composer, 0);
                        // The icon has a null content description and a fixed tint given as a
                        // packed ARGB long. The remaining ints are passed to Icon as given.
                        IconKt.Icon_ww6aTOc_3(painterPainterResource, null, modifier, ColorKt.Color(4287854304L), composer, 3504, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // skipToGroupEnd keeps what the last composition emitted for this group
                        // instead of running the body again.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    // Same guard as variant 0, but the executed body only opens and closes the
                    // trace, so this lambda draws nothing.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-795018316, changed, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.ComposableSingletons$TopAppBarKt.lambda$-795018316.<anonymous> (TopAppBar.kt:33)");
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
