/*
 * Restart lambda that calls PickerComposables.ConfigModePicker again with the captured config
 * mode, mode-change callback and modifier when its scope recomposes.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.widgets.compass.Config;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemSelectorRecomposer implements Function2 {
    public final Config.ConfigMode mode;
    public final Function1 onModeChange;
    public final Modifier modifier;
    public final int changed;

    public ItemSelectorRecomposer(Config.ConfigMode mode, Function1 onModeChange, Modifier modifier, int changed) {
        this.mode = mode;
        this.onModeChange = onModeChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The mode replayed is the one captured at construction. The flags given to invoke are
        // unused; the stored flags are passed with their lowest bit set after updateChangedFlags.
        PickerComposables.ConfigModePicker(this.mode, this.onModeChange, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
