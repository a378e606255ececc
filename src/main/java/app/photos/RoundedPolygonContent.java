/*
 * Restartable call wrapper that keeps the polygon, outline color, modifier, content and change
 * flags of one ConfigComposables.coloredPolygon call. It repeats that call with the composer
 * passed to invoke.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.graphics.shapes.RoundedPolygon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RoundedPolygonContent implements Function2 {
    public final RoundedPolygon polygon;
    public final long outlineColor;
    public final Modifier modifier;
    public final Function3 content;
    public final int changed;

    public RoundedPolygonContent(RoundedPolygon polygon, long outlineColor, Modifier modifier, Function3 content, int changed) {
        this.polygon = polygon;
        this.outlineColor = outlineColor;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The stored flags have their lowest bit set before updateChangedFlags; for example, 2
        // becomes 3. The second invoke argument is ignored.
        ConfigComposables.coloredPolygon(this.polygon, this.outlineColor, this.modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
