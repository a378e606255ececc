/*
 * Restart lambda that calls PickerComposables.ContentPicker again with the captured modifier and
 * mode-change callback when its scope recomposes.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposer implements Function2 {
    public final Function1 onModeChange;
    public final Modifier modifier;
    public final int changed;

    public ContentRecomposer(Modifier modifier, Function1 onModeChange, int changed) {
        this.onModeChange = onModeChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags passed to invoke are unused. The captured flags get their lowest bit set and
        // go through updateChangedFlags before the call.
        PickerComposables.ContentPicker(this.modifier, this.onModeChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
