/*
 * Restart lambda that calls PickerComposables.SelectionPicker again with the captured selection,
 * mode-change callback and modifier when its scope recomposes.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.widgets.compass.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionRecomposer implements Function2 {
    public final Config.ConfigMode.Selection selection;
    public final Function1 onModeChange;
    public final Modifier modifier;
    public final int changed;

    public SelectionRecomposer(Config.ConfigMode.Selection selection, Function1 onModeChange, Modifier modifier, int changed) {
        this.selection = selection;
        this.onModeChange = onModeChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The selection replayed is the one captured at construction. The flags passed to invoke
        // are ignored; the stored ones get their lowest bit set and go through updateChangedFlags.
        PickerComposables.SelectionPicker(this.selection, this.onModeChange, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
