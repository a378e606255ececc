/*
 * One class serves two unrelated uses, chosen by kind. Kind 0 is a composable body that draws a 24
 * dp alarm bell icon in a fixed color. Any other kind is a fold step over a coroutine context's
 * elements. Kind 0 returns Unit, while the fold branch returns its accumulator, which may be null.
 */
package clock.config.ui;

import app.ui.main.DrawableResources;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlinx.coroutines.ThreadContextElement;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AlarmIconLambda implements Function2 {
    /**
     * Picks the branch in invoke; only 0 draws the icon, and every other value runs the fold step.
     */
    public final int kind;

    public AlarmIconLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1321373558, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.clock.base.ComposableSingletons$BaseClockConfigActivityKt.lambda$-1321373558.<anonymous> (BaseClockConfigActivity.kt:76)");
                    }
                    // Fixes the icon at a 24 dp square whatever the drawable's own size is.
                    Modifier modifier = SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24));
                    // A null content description gives the icon no accessibility label.
                    IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(DrawableResources.ic_alarm_bell, composer, 0), null, modifier, ColorKt.Color(4293278022L), composer, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                // Fold step: keeps the first element that is a K0_2.
                ThreadContextElement found = (ThreadContextElement) obj;
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj2;
                // Once an element has been kept, later elements are passed over, so the first
                // ThreadContextElement in fold order wins; a null result means the context held
                // none.
                if (found == null) {
                    if (element instanceof ThreadContextElement) {
                        found = (ThreadContextElement) element;
                    } else {
                        found = null;
                    }
                }
                return found;
        }
        return Unit.INSTANCE;
    }
}
