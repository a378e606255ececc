/*
 * Re-runs coloredShape with the captured polygon, packed color value, modifier and content lambda,
 * so Compose can call this scope again with a fresh Composer. The second argument is ignored.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.graphics.shapes.RoundedPolygon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PolygonContentLambda implements Function2 {
    /**
     * The color is kept as a raw long and passed through unchanged.
     */
    public final long color;
    public final Modifier modifier;
    public final Function3 content;
    public final int changed;
    public final RoundedPolygon polygon;

    public PolygonContentLambda(RoundedPolygon polygon, long color, Modifier modifier, Function3 content, int changed) {
        this.polygon = polygon;
        this.color = color;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RoundedPolygon polygon = this.polygon;
        long color = this.color;
        Modifier modifier = this.modifier;
        Function3 content = this.content;
        // OR-ing 1 sets the lowest flag bit before updateChangedFlags; stored 0 becomes 1.
        PickersKt.coloredShape(polygon, color, modifier, content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
