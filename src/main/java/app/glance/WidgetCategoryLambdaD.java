/*
 * Composes a wide minimal art preview, letting the composer skip the group when it chooses to and
 * wrapping the call in a trace section while tracing is active.
 */
package app.glance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.widgets.preview.WideMinimalArtPreviewKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WidgetCategoryLambdaD implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute(
                (intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        496244225, intValue, -1,
                                "com.example.app.ui.ComposableSingletons$WidgetCategoryKt.lambda$496244225.<anonymous> (WidgetCategory.kt:710)");
            }
            WideMinimalArtPreviewKt.Preview(0.0f, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping moves the composer past the rest of this group, so the preview is not
            // called and nothing new is traced.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
