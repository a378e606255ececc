/*
 * Helpers that undo a canvas save and reset the draw size, or append segments to a caller's
 * PathBuilder without returning nodes.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.vector.PathBuilder;

public final class DrawContextHelper {
    public static void restoreAndResize(DrawContext drawContext, long j) {
        // Restore pops a previously saved canvas state, so a matching save must come first. The
        // long is a packed Size value.
        drawContext.getCanvas().restore();
        drawContext.setSize_uvyYCjk(j);
    }

    public static void addHorizontalLinePath(PathBuilder builder, float dx, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.lineTo(x, y);
        builder.close();
    }

    public static void addHorizontalZigzag(PathBuilder builder, float dx, float dy, float dx2, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        // The last segment ends on absolute row y regardless of dy.
        builder.verticalLineTo(y);
    }
}
