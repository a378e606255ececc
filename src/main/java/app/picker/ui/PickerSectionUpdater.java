/*
 * Restart lambda that replays AppSelectorScreenKt.AppSelectorScreen with the state, both callbacks
 * and the modifier captured at construction.
 */
package app.picker.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerSectionUpdater implements Function2 {

    public final Modifier modifier;
    public final Function1 onQueryChange;
    public final AppSelectorUiState state;

    /**
     * The first Function1 becomes onQueryChange and the second becomes onItemClick; only their
     * position tells them apart.
     */
    public PickerSectionUpdater(AppSelectorUiState appSelectorUiState, Function1 function1, Function1 function12, Modifier modifier, int i) {
        this.state = appSelectorUiState;
        this.onQueryChange = function1;
        this.onItemClick = function12;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    public final Function1 onItemClick;
    public final int changedFlags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is set on the captured flags before updateChangedFlags; for example, 2 becomes 3.
        AppSelectorScreenKt.AppSelectorScreen(this.state, this.onQueryChange, this.onItemClick, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
