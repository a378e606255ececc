/*
 * Draws the ic_wifi drawable as a Compose content function with no captured state. Invoke checks
 * the changed flags through shouldExecute and emits one Material 3 Icon, or skips to the group
 * end. Trace events surround the drawing only while a trace is in progress.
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

public final class WifiIconLambda implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the low two bits and bit 0 of this value are read, and only to decide whether to
        // skip. For example, a value of 2 lets the composer skip.
        int intValue = ((Integer) changedArg).intValue();
        // skips the body when the composer reports nothing changed
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(442031056, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.controls.ComposableSingletons$BaseControlCenterConfigActivityKt.lambda$442031056.<anonymous> (BaseControlCenterConfigActivity.kt:107)");
            }
            // The icon is 24 dp square with no content description and a color from a packed ARGB
            // long. It differs from the other icon lambdas only in its drawable and color.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_wifi, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), ColorKt.Color(4293876335L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
