/*
 * Composable body that renders the exact-alarm dialog title as bold 16 sp text from a string
 * resource, and skips that work when the composer reports no change.
 */
package clock.config.ui;

import app.ui.main.StringResIds;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ExactAlarmTitleText implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1090488034, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.clock.base.ComposableSingletons$BaseClockConfigActivityKt.lambda$-1090488034.<anonymous> (BaseClockConfigActivity.kt:135)");
            }
            // The string is resolved through the composer, so the text follows configuration
            // changes such as the locale.
            String title = StringResources_androidKt.stringResource(StringResIds.dialog_schedule_alarm_title, composer, 0);
            // Only the font weight gets a value; every other argument is a zero or a null.
            TextStyle style = new TextStyle(0L, 0L, FontWeight.Companion.getBold(), null, null, null, null, 0L, null,
                    null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
            // The 16 sp size is a direct argument next to the bold style. The integers after the
            // composer are flag and default masks for the many omitted parameters.
            TextKt.Text__4IGK_g(title, null, 0L, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, style, composer, 3072, 1572864, 65526);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
