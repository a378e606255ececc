/*
 * Composable body that lays out a Material3 Scaffold. The top bar comes from
 * AppSelectorTopBarContent, which is given onBack. The padded content comes from
 * AppSelectorContent, which is given the UI state, the activity and onItemClick. Both are wrapped
 * with rememberComposableLambda, so the same lambda objects survive recomposition while their
 * captured values update.
 */
package app.picker.ui;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppSelectorScaffoldContent implements Function2 {

    public final Function0 onBack;
    public final AppSelectorUiState state;
    public final AppSelectorActivity activity;

    public AppSelectorScaffoldContent(Function0 function0, AppSelectorUiState appSelectorUiState, AppSelectorActivity appSelectorActivity, Function1 function1) {
        this.onBack = function0;
        this.state = appSelectorUiState;
        this.activity = appSelectorActivity;
        this.onItemClick = function1;
    }

    public final Function1 onItemClick;

    @Override
    public Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        final int intValue = ((Integer) obj2).intValue();
        // Flags 2 let the composer skip the whole Scaffold; 0, 1 and 3 rebuild it.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1130825961, intValue, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.AppSelectorActivity.AppSelectorRoute.<anonymous> (AppSelectorActivity.kt:72)");
            }
            // Key -1245271853 is the same key AppSelectorTopBarContent passes to traceEventStart.
            Function2 content = ComposableLambdaKt.rememberComposableLambda(-1245271853, true, new AppSelectorTopBarContent(this.onBack), composer, 54);
            // The top bar goes in Scaffold's second argument and the content lambda in the tenth.
            // The content is cast to Function3 because Scaffold hands it the inner padding.
            ScaffoldKt.Scaffold_TvnljyQ(null, content, null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1873377768, true, new AppSelectorContent(this.state, this.activity, this.onItemClick), composer, 54), composer, 805306416, 509);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
