/*
 * Restart lambda that calls PickerComposables.ItemPicker again with the captured timed mode,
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

public final class ItemRecomposer implements Function2 {
    public final Config.ConfigMode.Timed timed;
    public final Function1 onModeChange;
    public final Modifier modifier;
    public final int changed;

    public ItemRecomposer(Config.ConfigMode.Timed timed, Function1 onModeChange, Modifier modifier, int changed) {
        this.timed = timed;
        this.onModeChange = onModeChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The timed mode replayed here is the one captured at construction, not a fresh read. The
        // incoming flags are dropped, and the stored ones go on with the lowest bit set.
        PickerComposables.ItemPicker(this.timed, this.onModeChange, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
