/*
 * Composable body that builds a Material3 Scaffold with three slots. The top bar comes from
 * MultiAppTopBarContent, wired to onBack. The floating action button comes from
 * MultiAppSelectorFabLambda, given the state and activity. The padded content comes from
 * MultiAppSelectorContent, given the state, activity, onItemClick and onConfirm. Each slot lambda
 * is remembered with rememberComposableLambda, so it keeps one identity across recompositions
 * while its captured values update.
 */
package app.picker.ui;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MultiAppSelectorRouteContent implements Function2 {

    public final AppSelectorUiState state;
    public final MultiAppSelectorActivity activity;
    public final Function0 onBack;

    public MultiAppSelectorRouteContent(Function0 onBack, AppSelectorUiState state, MultiAppSelectorActivity activity, Function1 onItemClick, Function0 onConfirm) {
        this.onBack = onBack;
        this.state = state;
        this.activity = activity;
        this.onItemClick = onItemClick;
        this.onConfirm = onConfirm;
    }

    public final Function1 onItemClick;
    public final Function0 onConfirm;

    @Override
    public Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Integer) obj2).intValue();
        // Flags 2 give (2 & 3) != 2 false, so the composer may skip the whole Scaffold; 0, 1 and 3
        // rebuild it.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1368357015, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity.AppSelectorRoute.<anonymous> (MultiAppSelectorActivity.kt:90)");
            }

            // Key -196152237 matches the key MultiAppTopBarContent traces with.
            ComposableLambda composableLambdaRememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(-196152237, true, new MultiAppTopBarContent(this.onBack), composer, 54);
            ComposableLambda composableLambdaRememberComposableLambda2 = ComposableLambdaKt.rememberComposableLambda(1778996400, true, new MultiAppSelectorFabLambda(this.state, this.activity), composer, 54);
            // The top bar goes in Scaffold's second argument, the action button in the fifth, and
            // the content in the tenth as a Function3 that receives the inner padding. onBack
            // reaches only the top bar, and onConfirm only the content.
            ScaffoldKt.Scaffold_TvnljyQ(null, (Function2) composableLambdaRememberComposableLambda, null, null, (Function2) composableLambdaRememberComposableLambda2, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-768907032, true, new MultiAppSelectorContent(this.state, this.activity, this.onItemClick, this.onConfirm), composer, 54), composer, 805330992, 493);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
