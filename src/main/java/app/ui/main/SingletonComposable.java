/*
 * Shared composable lambdas picked by index: index 0 is a body that emits nothing, and any other
 * index draws a WidgetSpacer. Both branches follow the same skip-or-run pattern on the composer's
 * changed mask.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.widgets.WidgetSpacer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SingletonComposable implements Function2 {

    public final int index;

    public SingletonComposable(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        Composer composer = (Composer) a1;
        int changed = (Integer) a2;

        // Only 0 is matched explicitly; every other value, for example 1 or -3, falls through to
        // the spacer branch.
        switch (index) {
        case 0: {
            // Only trace calls run in this branch, so this lambda adds no UI.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                            1927306969, changed, -1,
                            "com.talvarex.dev.somethingwidgets.ComposableSingletons$MainActivityKt.lambda$1927306969.<anonymous> (MainActivity.kt:246)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        default: {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                            1281651024, changed, -1,
                            "com.talvarex.dev.somethingwidgets.ui.ComposableSingletons$WidgetCategoryKt.lambda$1281651024.<anonymous> (WidgetCategory.kt:631)");
                }
                // Passing 0 as the changed mask lets the spacer compare its own argument.
                WidgetSpacer.spacer(0.0f, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        }
    }
}
