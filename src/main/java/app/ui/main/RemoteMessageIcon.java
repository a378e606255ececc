/*
 * Composable that draws a 32 dp icon from a drawable resource, tinted with the theme's primary
 * color, for the remote message dialog; it skips when the composer reports unchanged inputs.
 */
package app.ui.main;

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

public final class RemoteMessageIcon implements Function2 {

    public final int iconResId;

    public RemoteMessageIcon(int iconResId) {
        this.iconResId = iconResId;
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        Composer composer = (Composer) a1;
        int changed = (Integer) a2;
        // Runs unless changed's low two bits equal 2 and skipping is allowed.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1208567982,
                        changed, -1, "com.talvarex.dev.somethingwidgets.MainActivity.RemoteMessageDialog.<anonymous> (MainActivity.kt:969)");
            }
            // painterResource loads iconResId through the composer, so a missing resource fails
            // here during composition. The string "message" is the accessibility description, and
            // the tint follows the current MaterialTheme color scheme, so it changes with the
            // theme.
            IconKt.Icon_ww6aTOc_3(
                    PainterResources_androidKt.painterResource(iconResId, composer, 0),
                    "message",
                    SizeKt.size_3ABfNKs(
                            Modifier.Companion_2,
                            Dp.constructor_impl(32)),
                    MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU(),
                    composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
