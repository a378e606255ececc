/*
 * Dialog content lambda that draws the time picker's container. It is a Material surface sized to
 * the intrinsic minimum width and height of its content. Its background is the color scheme's high
 * surface container color, clipped to the extra-large shape, and 6 dp is passed as its tonal
 * elevation. Its inner content is a remembered composable lambda built from WidgetContentLambda
 * variant 1 over the picker state and both callbacks. The body runs only when the composer
 * requires it; otherwise the group is skipped.
 */
package pickers.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.widget.compose.WidgetContentLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimePickerSurface implements Function2 {
    public final TimePickerState timeState;
    public final Function0 onDismissRequest;
    public final Function1 onConfirm;

    public TimePickerSurface(TimePickerState timeState, Function0 onDismissRequest, Function1 onConfirm) {
        this.timeState = timeState;
        this.onDismissRequest = onDismissRequest;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1040487609, changed, -1, "com.talvarex.dev.somethingwidgets.widgets.photos.ui.TimePickerDialog.<anonymous> (PhotoWidgetCycleModePicker.kt:523)");
            }
            // The theme and its stable flag are read once and reused for the color scheme lookup
            // and both shape lookups.
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            // The extra-large shape is used twice, once to clip the background and once as the
            // surface's own shape. rememberComposableLambda keeps the wrapper's identity stable
            // across recompositions and updates it with the freshly built WidgetContentLambda.
            SurfaceKt.Surface_T9BRK9s(BackgroundKt.background_bw27NRU(IntrinsicKt.height(IntrinsicKt.width(Modifier.Companion_2, IntrinsicSize.Min), IntrinsicSize.Min), theme.getColorScheme(composer, i).getSurfaceContainerHigh_0d7_KjU(), theme.getShapes(composer, i).getExtraLarge()), theme.getShapes(composer, i).getExtraLarge(), 0L, 0L, Dp.constructor_impl(6), 0.0f, null, ComposableLambdaKt.rememberComposableLambda(895151010, true, new WidgetContentLambda(this.timeState, this.onDismissRequest, this.onConfirm, 1), composer, 54), composer, 12607488, 108);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the surface drawn before when the composer reports nothing to redo.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
