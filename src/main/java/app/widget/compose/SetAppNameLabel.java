/*
 * Renders the small semibold label for the app-name field, with its text taken from the
 * set_app_name string resource. The label color follows the isInvalid state: a fixed color when it
 * is true, and the theme's onSurface color when it is false. The body is skipped when the composer
 * reports no change, and trace events are emitted only while tracing is on.
 */
package app.widget.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.main.StringResIds;

import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity;

import kotlin.Unit;

public final class SetAppNameLabel implements Function2 {
    public final State isInvalid;

    public SetAppNameLabel(State isInvalid) {
        this.isInvalid = isInvalid;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        int zero = SingleAppTextConfigActivity.zero;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1783226128, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity.AdditionalConfigContent.<anonymous> (SingleAppTextConfigActivity.kt:128)");
            }
            // The string is resolved through the composer with changed flags 0.
            String label = StringResources_androidKt.stringResource(StringResIds.set_app_name, composer, 0);
            long color;
            if ((Boolean) isInvalid.getValue()) {
                // The true branch closes its group at once because it reads nothing from
                // composition. The false branch keeps getColorScheme inside its group because that
                // call reads the theme from composition.
                composer.startReplaceGroup(11646753);
                composer.endReplaceGroup();
                // A fixed color value that does not come from the color scheme, so it stays the
                // same under any theme.
                color = ColorKt.Color(4284586890L);
            } else {
                composer.startReplaceGroup(11648313);
                color = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU();
                composer.endReplaceGroup();
            }
            // Text gets the label, the chosen color, 12 sp and the SemiBold weight; nulls and
            // zeros fill the remaining parameters.
            TextKt.Text__4IGK_g(label, null, color, TextUnitKt.getSp(12), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
