/*
 * Content lambda that draws a text button whose label comes from GridContentBuilder.content. Its
 * click handler is a CountItemsAction built over the shared state. The handler is remembered in
 * the composition, so it is built only once. The body runs only when the composer requires it,
 * with trace events around it while tracing is active; otherwise the group is skipped.
 */
package pickers.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import folder.ui.CountItemsAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ConfirmButtonContent implements Function2 {
    public final MutableState state;

    public ConfirmButtonContent(MutableState state) {
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1888496396, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.ui.PhotoCycleModePickerContent.<anonymous>.<anonymous> (PhotoWidgetCycleModePicker.kt:220)");
            }
            // An empty slot means nothing was stored yet, so a CountItemsAction with variant 1 is
            // built and stored. Later passes reuse that same instance, which keeps the button's
            // click lambda stable across recompositions.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion_2.getEmpty()) {
                remembered = new CountItemsAction(this.state, 1);
                composer.updateRememberedValue(remembered);
            }
            ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null, (Function3) GridContentBuilder.content, composer, 805306374, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
