/*
 * Draws the ic_bluetooth_2 drawable as a Compose content function with no captured state. Invoke
 * takes the Composer and the changed flags and lets the composer decide whether the body must run.
 * It then either emits one Material 3 Icon or skips to the end of the current group, and optional
 * trace events bracket the drawing.
 */
package app.controls.ui;

import app.ui.main.DrawableResources;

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

public final class BluetoothIconLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // skips the body when the composer reports nothing changed
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(461148441, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.controls.ComposableSingletons$BaseControlCenterConfigActivityKt.lambda$461148441.<anonymous> (BaseControlCenterConfigActivity.kt:85)");
            }
            // The icon has a null content description, a 24 dp square size and a color built from
            // a packed ARGB long. Every call draws the same icon, so the output never depends on
            // the changed flags.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_bluetooth_2, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), ColorKt.Color(4279199665L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping without emitting keeps the composer's group structure in line with what it
            // recorded earlier.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
