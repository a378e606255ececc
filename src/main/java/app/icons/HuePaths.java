/*
 * Provides the HUE blend mode and three helpers that append fixed runs of line segments to a
 * PathBuilder. Only verticalLineAndClose closes the path and returns its nodes; the other two
 * leave it open.
 */
package app.icons;

import android.graphics.BlendMode;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class HuePaths {
    public static BlendMode getHue() {
        return BlendMode.HUE;
    }

    public static List verticalLineAndClose(PathBuilder pathBuilder, float y1, float dx) {
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The final horizontalLineTo ends at absolute x, whatever dx added before it.
     */
    public static void relativeSteps(PathBuilder pathBuilder, float dy, float dx, float dy2, float x) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineTo(x);
    }

    public static void verticalDiagonalVertical(PathBuilder pathBuilder, float y, float dx, float dy, float dy2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineToRelative(dy2);
    }
}
