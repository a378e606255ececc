/*
 * Offers static helpers that return the platform DIFFERENCE blend mode or append short line runs
 * to a caller's PathBuilder. The variants that return a List close the subpath and hand back the
 * builder's full node list, so they fit the last step of a shape.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class f {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode difference;
        difference = android.graphics.BlendMode.DIFFERENCE;
        return difference;
    }

    public static List b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2) {
        pathBuilder.verticalLineToRelative(pathSegment1);
        pathBuilder.horizontalLineToRelative(pathSegment2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.lineTo(pathSegment1, pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Horizontal steps are offsets and vertical steps are absolute. For example, from (1,1) the
     * arguments 4, 7, -4, 1 reach (5,1), (5,7), (1,7), (1,1).
     */
    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineTo(pathSegment2);
        pathBuilder.horizontalLineToRelative(pathSegment3);
        pathBuilder.verticalLineTo(pathSegment4);
    }
}
