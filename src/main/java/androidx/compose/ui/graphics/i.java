/*
 * Offers static helpers that return the platform SRC_OVER blend mode or append line commands to a
 * caller's PathBuilder. Each helper changes the builder in place and returns nothing, so a shape
 * comes from calling several of them in sequence on one builder.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class i {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode srcOver;
        srcOver = android.graphics.BlendMode.SRC_OVER;
        return srcOver;
    }

    public static void b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        // close must come before moveTo so that the previous subpath ends and the new one begins
        // at (pathSegment1, pathSegment2).
        pathBuilder.close();
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.horizontalLineToRelative(pathSegment3);
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.lineTo(pathSegment3, pathSegment4);
        pathBuilder.close();
    }

    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.lineToRelative(pathSegment3, pathSegment4);
    }

    /**
     * Absolute horizontal lines alternate with relative vertical ones. For example, from (0,0) the
     * arguments 5, 2, 1, 2 reach (5,0), (5,2), (1,2), (1,4).
     */
    public static void e(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineTo(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
        pathBuilder.verticalLineToRelative(pathSegment4);
    }

    public static void f(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.lineToRelative(pathSegment2, pathSegment3);
        pathBuilder.horizontalLineTo(pathSegment4);
    }
}
