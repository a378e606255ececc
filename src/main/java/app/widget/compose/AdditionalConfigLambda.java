/*
 * Content lambda with two behaviors chosen by kind. Kind 0 renders a CallbackComposable whose
 * callback is a remembered MediaWidgetAction that launches the activity's result launcher. It
 * skips when the composer reports no change and brackets its work with trace events only while
 * tracing is on. Any other kind hands the whole call to CalendarWeekDatesWidget.composeWidget,
 * with owner cast to a GlanceId.
 */
package app.widget.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.glance.GlanceId;

import app.ui.commons.CallbackComposable;

import com.talvarex.dev.somethingwidgets.widgets.calendar.big.weekdates.CalendarWeekDatesWidget;
import com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity;

import kotlin.Unit;

public final class AdditionalConfigLambda implements Function2 {
    public final int kind;
    public final Object owner;

    public AdditionalConfigLambda(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                SingleAppTextConfigActivity activity = (SingleAppTextConfigActivity) owner;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                int zero = SingleAppTextConfigActivity.zero;
                // If the low two bits equal 2, the parameters are known to be unchanged. The body
                // runs unless that holds and bit 0 (force) is clear: 2 skips, 3 runs and 0 runs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-817099842, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.folder.single.text.SingleAppTextConfigActivity.AdditionalConfigContent.<anonymous> (SingleAppTextConfigActivity.kt:94)");
                    }
                    // The action is rebuilt only when the activity instance differs from the one
                    // seen in the last composition, or when nothing is remembered yet. Otherwise
                    // CallbackComposable gets the same Function0 object as before.
                    boolean changedInstance = composer.changedInstance(activity);
                    Object remembered = composer.rememberedValue();
                    if (changedInstance || remembered == Composer.Companion_2.getEmpty()) {
                        remembered = new MediaWidgetAction(activity, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    CallbackComposable.Content((Function0) remembered, composer, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the content emitted by the previous composition.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                return CalendarWeekDatesWidget.composeWidget((GlanceId) owner, (Composer) composerArg, (Integer) changedArg);
        }
    }
}
