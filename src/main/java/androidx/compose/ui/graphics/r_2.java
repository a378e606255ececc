/*
 * Provides static helpers that return the platform CIE_LAB named color space or append line
 * commands to a caller's PathBuilder. b ends a shape by closing it and returning all nodes, c
 * starts a new subpath at its first point, and d extends the current one.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class r_2 {
    public static ColorSpace.Named a() {
        ColorSpace.Named cieLab;
        cieLab = ColorSpace.Named.CIE_LAB;
        return cieLab;
    }

    public static List b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        // A moveTo without a prior close leaves any earlier subpath open.
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.verticalLineTo(pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
    }

    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineTo(pathSegment1);
        pathBuilder.lineToRelative(pathSegment2, pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
    }
}
