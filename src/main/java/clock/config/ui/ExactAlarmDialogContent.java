/*
 * Composable body that lays out the exact-alarm permission alert. The dismiss callback serves as
 * both the dialog's dismiss request and the text button built by DialogConfirmButton, while
 * ConfigContentLambda, given the confirm callback, fills the confirm slot. Title and text come
 * from shared singletons, and the dialog uses a 20 dp rounded shape with theme colors.
 */
package clock.config.ui;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ExactAlarmDialogContent implements Function2 {
    public final Function0 onDismiss;
    public final Function0 onConfirm;

    public ExactAlarmDialogContent(Function0 onDismiss, Function0 onConfirm) {
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-864619286, intValue, -1, "com.talvarex.dev.somethingwidgets.widgets.clock.base.ExactAlarmPermissionDialog.<anonymous> (BaseClockConfigActivity.kt:132)");
            }
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(20));
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int i = MaterialTheme.$stable;
            // The container takes the theme's surface color and both title and text take
            // onSurface, so the dialog follows whatever scheme MaterialTheme supplies when it
            // recomposes.
            long containerColor = materialTheme.getColorScheme(composer, i).getSurface_0d7_KjU();
            long titleColor = materialTheme.getColorScheme(composer, i).getOnSurface_0d7_KjU();
            long textColor = materialTheme.getColorScheme(composer, i).getOnSurface_0d7_KjU();
            Composer composer2 = composer;
            // rememberComposableLambda keeps one lambda object per key across recompositions and
            // swaps in the new body, so the dialog's slots keep a stable identity even when the
            // callbacks change.
            ComposableLambda composableLambda = ComposableLambdaKt.rememberComposableLambda(-1517722206, true, new ConfigContentLambda(this.onConfirm, 0), composer2, 54);
            ComposableLambda composableLambda2 = ComposableLambdaKt.rememberComposableLambda(-1304105120, true, new DialogConfirmButton(this.onDismiss), composer2, 54);
            // onDismiss comes first as onDismissRequest, so a dismiss request from the dialog runs
            // the same callback as the dismiss button.
            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(this.onDismiss, (Function2) composableLambda, null, (Function2) composableLambda2, null, (Function2) ComposableSingletons.dialogTitle, (Function2) ComposableSingletons.dialogText, shape, containerColor, 0L, titleColor, textColor, 0.0f, null, composer2, 1772592, 0, 12820);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
