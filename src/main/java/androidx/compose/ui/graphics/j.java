/*
 * Provides static helpers that return the platform DST blend mode and append line runs to a
 * caller's PathBuilder. b finishes a shape by closing it and returning every node collected so
 * far, c closes one subpath and opens the next, and the others append open runs for further
 * commands.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class j {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode dst;
        dst = android.graphics.BlendMode.DST;
        return dst;
    }

    /**
     * From (0,0) the arguments 6, 4, -6, 0 visit (6,0), (6,4), (0,4), (0,0), a 6 by 4 rectangle.
     */
    public static List b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.horizontalLineToRelative(pathSegment3);
        pathBuilder.verticalLineTo(pathSegment4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        // The vertical line is drawn in the current subpath before close, and the moveTo then
        // starts the next subpath.
        pathBuilder.verticalLineTo(pathSegment1);
        pathBuilder.close();
        pathBuilder.moveTo(pathSegment2, pathSegment3);
    }

    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineTo(pathSegment1, pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
    }

    public static void e(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.verticalLineTo(pathSegment1);
        pathBuilder.horizontalLineTo(pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
    }

    public static void f(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineTo(pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
        pathBuilder.verticalLineToRelative(pathSegment4);
    }
}
