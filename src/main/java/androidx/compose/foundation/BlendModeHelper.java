/*
 * Color hashing, the platform DST_OUT blend mode, and several PathBuilder sequences. Methods that
 * create a builder return it still open, while methods taking one either return its nodes after
 * closing it or just append segments.
 */
package androidx.compose.foundation;

import android.graphics.BlendMode;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class BlendModeHelper {
    public static int hashColor(long j, int i, int i2) {
        // Color.hashCode_impl hashes the packed 64-bit color, then the same multiply step as the
        // other hash helpers follows.
        return (i + Color.hashCode_impl(j)) * i2;
    }

    public static BlendMode getDstOutBlendMode() {
        // android.graphics.BlendMode exists from API 29, so callers must be on that level or
        // later.
        return BlendMode.DST_OUT;
    }

    public static PathBuilder createDiagonalPath(float x, float y, float x2, float y2, float dx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        // An absolute line to (x2, y2) is followed by a relative horizontal step, so the end x is
        // x2 + dx.
        builder.lineTo(x2, y2);
        builder.horizontalLineToRelative(dx);
        return builder;
    }

    public static List buildClosedLinePath(PathBuilder builder, float x, float y, float x2, float y2) {
        // Two absolute lines plus close form a triangle with the current point: from (0,0) through
        // (2,0) and (1,2).
        builder.lineTo(x, y);
        builder.lineTo(x2, y2);
        builder.close();
        return builder.getNodes();
    }

    public static void addVerticalLinePath(PathBuilder builder, float dy, float dx, float dy2, float dy3) {
        builder.verticalLineToRelative(dy);
        // lineToRelative moves on both axes at once, so this is the only diagonal between the two
        // vertical steps.
        builder.lineToRelative(dx, dy2);
        builder.verticalLineToRelative(dy3);
    }

    public static List buildClosedLinePath2(PathBuilder builder, float x, float y, float dy, float dx) {
        builder.lineTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }

    public static List buildZigzagClosedPath(PathBuilder builder, float dx, float dy, float dx2, float y) {
        builder.horizontalLineToRelative(dx);
        // Despite its name, dy is passed to verticalLineTo and is therefore an absolute y.
        builder.verticalLineTo(dy);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }
}
