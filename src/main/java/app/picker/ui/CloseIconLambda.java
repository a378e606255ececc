/*
 * Composable body that draws a 16 dp close icon from a drawable resource. It is skipped when
 * Compose reports nothing changed and is wrapped in trace markers when tracing is on.
 */
package app.picker.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.ui.main.DrawableResources;

public final class CloseIconLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer allows
        // skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1480168960, changed, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.ComposableSingletons$MultiAppSelectorActivityKt.lambda$-1480168960.<anonymous> (MultiAppSelectorActivity.kt:131)");
            }
            // A null content description makes accessibility services treat the icon as
            // decorative.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_close_pixels, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the composer's group position aligned when the body is skipped.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
