/*
 * Composable body that hands CallbackComposable.render a remembered KindedDialogAction of kind 0.
 * When called, that action sets the captured showDialog state to true. Like the sibling bodies, it
 * skips when the changed bits allow and emits trace events only while tracing is on.
 */
package folder.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

import app.ui.commons.CallbackComposable;

// Composable lambda inside AdditionalConfigContent.
public final class ExpandDialogRenderer implements kotlin.jvm.functions.Function2 {
    public final MutableState showDialog;

    public ExpandDialogRenderer(MutableState showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int i = AppsFolderConfigActivity.DEFAULT_VALUE;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                int i2 = intValue;
                ComposerKt.traceEventStart(1314447602, i2, -1, "com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity.AdditionalConfigContent.<anonymous> (AppsFolderConfigActivity.kt:278)");
            }
            Object rememberedValue = composer.rememberedValue();
            // The callback is created only when the slot is empty, which is on the first pass.
            // There is no changed check on showDialog, so later passes reuse that first object.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new KindedDialogAction(showDialog, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            CallbackComposable.render((kotlin.jvm.functions.Function0) rememberedValue, composer, 6, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
