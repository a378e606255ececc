/*
 * Draws a fixed settings icon from the ic_settings_clock drawable, with no content description,
 * sized to 24 dp and tinted with a constant color. The class captures no state, so every
 * invocation renders the same icon.
 */
package clock.config.ui;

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

public final class SettingsIconLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The two low flag bits decide whether the body can be skipped. With flags 2, (2 & 3)
        // equals 2, so no change is reported and a skipping composer jumps to the group end. With
        // flags 3, a change is reported and the icon is drawn.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            // Trace calls are made only while a trace is running, so the start and end events stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1912667043, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.clock.analog.ComposableSingletons$IxreNorRoundConfigActivityKt.lambda$1912667043.<anonymous> (IxreNorRoundConfigActivity.kt:56)");
            }
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_settings_clock, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), ColorKt.Color(4293103177L), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
