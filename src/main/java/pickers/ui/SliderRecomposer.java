/*
 * Restart lambda for SliderSmallThumbKt.SliderSmallThumb. It replays the captured modifier,
 * interaction source, colors, enabled flag and thumb size when its scope recomposes.
 */
package pickers.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SliderColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderRecomposer implements Function2 {
    public final Modifier modifier;
    public final MutableInteractionSource interactionSource;
    public final SliderColors colors;
    public final boolean enabled;
    /**
     * Kept as a raw long and passed through unchanged. Nothing here interprets or validates it.
     */
    public final long thumbSize;
    public final int changed;

    public SliderRecomposer(Modifier modifier, MutableInteractionSource interactionSource, SliderColors colors, boolean enabled, long thumbSize, int changed) {
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.enabled = enabled;
        this.thumbSize = thumbSize;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The order matches the constructor. Only the flags are rewritten: the captured value gets
        // its lowest bit set and goes through updateChangedFlags, while the flags given to invoke
        // are unused.
        SliderSmallThumbKt.SliderSmallThumb(this.modifier, this.interactionSource, this.colors, this.enabled, this.thumbSize, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
