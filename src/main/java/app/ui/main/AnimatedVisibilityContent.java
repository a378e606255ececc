/*
 * Composable body that shows a nested content lambda inside an AnimatedVisibility in the enclosing
 * column while visibleState holds true. Reading the state during composition ties this body to it,
 * so flipping the value recomposes it and animates the content in or out. The nested content
 * receives the other state and the activity.
 */
package app.ui.main;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.talvarex.dev.somethingwidgets.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Shows the content lambda under AnimatedVisibility while the visible state is true.
 */
public final class AnimatedVisibilityContent implements Function2 {

    public final ColumnScope scope;
    public final MutableState visibleState;
    public final State state;
    public final MainActivity activity;

    public AnimatedVisibilityContent(ColumnScopeInstance scope,
                                     MutableState<Boolean> visibleState,
                                     State state,
                                     MainActivity activity) {
        this.scope = scope;
        this.visibleState = visibleState;
        this.state = state;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        Composer composer = (Composer) a1;
        int changed = (Integer) a2;

        // Runs the body unless changed reports unchanged inputs (its low two bits equal 2) and the
        // composer permits skipping; otherwise the else branch reuses the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing calls are made only while a trace is recording, and each start is paired
            // with the end below.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1674850483, changed, -1,
                        "com.talvarex.dev.somethingwidgets.MainActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:209)");
            }
            boolean showContent = (Boolean) visibleState.getValue();
            // Remembering the lambda keeps one instance across recompositions, so
            // AnimatedVisibility does not see a new content argument on every pass.
            ComposableLambda lambda5 = ComposableLambdaKt.rememberComposableLambda(
                    1945017205, true,
                    new ContentLambda(state, activity),
                    composer, 0x36);
            AnimatedVisibilityKt.AnimatedVisibility(
                    scope, showContent, null, null, null, null,
                    (Function3) lambda5, composer, 0x180000, 0x1E);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
