/*
 * Renders an error line for the app-name input. While the shared isInvalid state holds true, it
 * shows a fixed message in the theme's error color; otherwise it emits nothing. The state is read
 * inside the composable body, so a change to it triggers recomposition here.
 */
package app.widget.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity;

import kotlin.Unit;

public final class InputErrorLabel implements Function2 {
    public final MutableState isInvalid;

    public InputErrorLabel(MutableState isInvalid) {
        this.isInvalid = isInvalid;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        int zero = SingleAppTextConfigActivity.zero;
        // Runs the body unless the low two bits equal 2 and the force bit is clear, so a value of
        // 2 skips and 3 runs.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(257696701, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity.AdditionalConfigContent.<anonymous> (SingleAppTextConfigActivity.kt:138)");
            }
            if ((Boolean) isInvalid.getValue()) {
                // Each branch opens a replace group with its own key, so flipping between showing
                // and hiding the message replaces that slot's contents instead of mismatching
                // them.
                composer.startReplaceGroup(1935908258);
                TextKt.Text__4IGK_g("Input must be at least one character long", null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
            } else {
                composer.startReplaceGroup(1929617893);
            }
            // Closes whichever group a branch opened; it has to follow both branches to keep the
            // group stack balanced.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
