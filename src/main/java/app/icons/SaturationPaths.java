/*
 * Provides the SATURATION blend mode and three helpers that append line segments to a PathBuilder
 * without returning its nodes. Only lineAndCloseShape closes the current subpath.
 */
package app.icons;

import android.graphics.BlendMode;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class SaturationPaths {
    public static BlendMode getSaturation() {
        return BlendMode.SATURATION;
    }

    public static void lineAndCloseShape(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.close();
    }

    public static void relativeStepShape(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.lineToRelative(f3, f4);
    }

    /**
     * Unlike relativeStepShape, the last step here is an absolute vertical move to y f4.
     */
    public static void relativeStepShapeTwo(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.verticalLineTo(f4);
    }
}
