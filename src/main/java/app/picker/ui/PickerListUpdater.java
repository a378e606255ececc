/*
 * Restart lambda that replays MultiAppSelectorScreenKt.MultiAppSelectorScreen with the state, the
 * two one-argument callbacks, the no-argument callback and the modifier captured at construction.
 */
package app.picker.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerListUpdater implements Function2 {

    public final Modifier modifier;
    public final Function1 onQueryChange;
    public final AppSelectorUiState state;

    /**
     * The two Function1 parameters are told apart only by position: the first is stored as
     * onQueryChange and the second as onItemClick.
     */
    public PickerListUpdater(AppSelectorUiState appSelectorUiState, Function1 function1, Function1 function12, Function0 function0, Modifier modifier, int i) {
        this.state = appSelectorUiState;
        this.onQueryChange = function1;
        this.onItemClick = function12;
        this.onConfirm = function0;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    public final Function1 onItemClick;
    public final Function0 onConfirm;
    public final int changedFlags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The captured flags get bit 0 set before updateChangedFlags; for example, 6 becomes 7.
        MultiAppSelectorScreenKt.MultiAppSelectorScreen(this.state, this.onQueryChange, this.onItemClick, this.onConfirm, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
