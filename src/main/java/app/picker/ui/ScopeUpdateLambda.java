/*
 * Composable body that shows how many apps are currently selected. It reads selectedCount from the
 * AppSelectorUiState captured at construction and renders it as 16 sp text in black font weight
 * through NothingText. It is skipped when Compose reports no change and is wrapped in optional
 * trace markers.
 */
package app.picker.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.commons.NothingTextKt;

import com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity;

public final class ScopeUpdateLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction, so a new state needs a new instance for the count on screen to
     * change.
     */
    public final AppSelectorUiState state;

    public ScopeUpdateLambda(AppSelectorUiState appSelectorUiState) {
        this.state = appSelectorUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        int stability = MultiAppSelectorActivity.stability;
        // The body runs unless the low two bits of changed are 2 and the composer allows skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-147369759, changed, -1, "com.talvarex.dev.somethingwidgets.ui.compose.commons.apppicker.MultiAppSelectorActivity.AppSelectorRoute.<anonymous>.<anonymous>.<anonymous> (MultiAppSelectorActivity.kt:124)");
            }
            // String.valueOf writes the count in decimal, so 3 selected apps display as "3" and
            // none displays as "0".
            NothingTextKt.NothingText(String.valueOf(this.state.selectedCount), null, 0L, TextUnitKt.getSp(16), FontWeight.Companion.getBlack(), 0L, null, 0L, 0, false, 0, 0, composer, 199680, 0, 32726);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
