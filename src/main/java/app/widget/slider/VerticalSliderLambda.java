/*
 * Re-invokes ToggleCellViewKt.ToggleCellView with a captured Glance modifier, two floats, an int,
 * two longs, a label, an enabled flag and change flags. The Int passed to invoke is unboxed and
 * dropped.
 */
package app.widget.slider;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.GlanceModifier;

import kotlin.Unit;

public final class VerticalSliderLambda implements Function2 {
    public final GlanceModifier modifier;
    public final float spacing;
    public final int steps;
    public final float fraction;
    public final long minValue;
    public final long maxValue;
    public final String label;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * The constructor's argument order matches ToggleCellView's parameter order, so each value
     * reaches the same position it was captured from.
     */
    public VerticalSliderLambda(GlanceModifier glanceModifier, float f, int i, float f2, long j, long j2, String str, boolean z, int i2) {
        this.modifier = glanceModifier;
        this.spacing = f;
        this.steps = i;
        this.fraction = f2;
        this.minValue = j;
        this.maxValue = j2;
        this.label = str;
        this.enabled = z;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The captured flags, with their lowest bit set, go through updateChangedFlags and are
        // used in place of the caller's flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ToggleCellViewKt.ToggleCellView(this.modifier, this.spacing, this.steps, this.fraction, this.minValue, this.maxValue, this.label, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
