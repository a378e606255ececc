/*
 * Serves three composable bodies from one class. Variant 0 renders SearchIosWidget content,
 * variant 1 the rolling calendar content, and any other value a text button bound to a click
 * callback. The captured object is read differently per variant, as a GlanceId for the first two
 * and as a Function0 otherwise, so it must match the variant chosen at construction.
 */
package dialogs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.glance.GlanceId;

import app.contacts.picker.ComposableSingletons;

import com.talvarex.dev.somethingwidgets.widgets.calendar.small.rolling.CalendarSmallRollingWidget;
import com.talvarex.dev.somethingwidgets.widgets.search.ios.SearchIosWidget;

import kotlin.Unit;

// One class shared by several composable lambdas; the variant selects which body runs.
public final class ComposableSwitchLambda implements Function2 {
    public final int variant;
    /**
     * Holds a GlanceId for variants 0 and 1 and a Function0 for every other variant. A mismatch
     * throws ClassCastException in invoke.
     */
    public final Object rollingIndex;

    public ComposableSwitchLambda(Object obj, int it) {
        this.variant = it;
        this.rollingIndex = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Cases 0 and 1 pass the flags still boxed as an Integer and return the callee's
                // result directly.
                return SearchIosWidget.composeContent((GlanceId) this.rollingIndex, (Composer) obj, (Integer) obj2);
            case 1:
                return CalendarSmallRollingWidget.contentLambda((GlanceId) this.rollingIndex, (Composer) obj, (Integer) obj2);
            default:
                Function0 function0 = (Function0) this.rollingIndex;
                Composer composer = (Composer) obj;
                int _changed = ((Integer) obj2).intValue();
                // The first argument is false only when the two low flag bits equal 2. For
                // example, flags 2 give (2 & 3) == 2, so shouldExecute may let the body skip,
                // while flags 0 or 1 pass true.
                if (composer.shouldExecute((_changed & 3) != 2, _changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace start and end are paired, each guarded by the same in-progress
                        // check.
                        ComposerKt.traceEventStart(-20529330, _changed, -1, "com.talvarex.dev.somethingwidgets.ui.contacts.PermissionRationaleDialog.<anonymous> (ContactsPickerActivity.kt:467)");
                    }
                    ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.okButtonLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                // When the body is skipped, the composer jumps past this group, so the content
                // already emitted for it stays in place.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
