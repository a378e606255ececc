/*
 * Composable body that draws a Material3 IconButton. Clicking it runs the stored onBack callback,
 * and its content is the shared lambda from AppSelectorComposables.
 */
package app.picker.ui;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppSelectorNavIconContent implements Function2 {

    public final Function0 onBack;

    public AppSelectorNavIconContent(Function0 function0) {
        this.onBack = function0;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Integer) obj2).intValue();
        // The body runs only when shouldExecute agrees: flags 2 give (2 & 3) != 2 false, so the
        // composer may skip to the group end, while 0, 1 or 3 pass true; the low bit goes in as
        // the second argument.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end sit behind the same check so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-637641063, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity.AppSelectorRoute.<anonymous>.<anonymous>.<anonymous> (AppSelectorActivity.kt:83)");
            }
            IconButtonKt.IconButton(this.onBack, null, false, null, null, (Function2) AppSelectorComposables.INSTANCE.getAppSelectorPlaceholder(), composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
