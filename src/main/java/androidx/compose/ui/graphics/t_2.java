/*
 * Provides static helpers that return the platform DISPLAY_P3 named color space or build line
 * paths. b creates and returns a new PathBuilder already moved to its first point, c closes the
 * current subpath and starts another, and d extends an open run.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class t_2 {
    public static ColorSpace.Named a() {
        ColorSpace.Named displayP3;
        displayP3 = ColorSpace.Named.DISPLAY_P3;
        return displayP3;
    }

    public static PathBuilder b(float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4, float pathSegment5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
        // From moveTo(0,0), the arguments 4, 1, 2 reach (4,0) and then (5,2).
        pathBuilder.lineToRelative(pathSegment4, pathSegment5);
        return pathBuilder;
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        // The horizontal offset is drawn before close, so it belongs to the old subpath.
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.close();
        pathBuilder.moveTo(pathSegment2, pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
    }

    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.verticalLineTo(pathSegment1);
        pathBuilder.horizontalLineToRelative(pathSegment2);
        pathBuilder.lineToRelative(pathSegment3, pathSegment4);
    }
}
