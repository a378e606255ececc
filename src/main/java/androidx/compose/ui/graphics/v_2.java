/*
 * Holds static helpers that append line commands to a caller's PathBuilder. a finishes a shape by
 * closing it and returning all nodes, b starts a new subpath without closing the old one, and c
 * closes the current subpath before moving to the next.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class v_2 {
    public static List a(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineTo(pathSegment1, pathSegment2);
        // From lineTo(2,2), the offset 3, -1 ends at (5,1) before closing.
        pathBuilder.lineToRelative(pathSegment3, pathSegment4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.verticalLineTo(pathSegment3);
        pathBuilder.horizontalLineTo(pathSegment4);
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.verticalLineTo(pathSegment1);
        pathBuilder.close();
        pathBuilder.moveTo(pathSegment2, pathSegment3);
        pathBuilder.verticalLineTo(pathSegment4);
    }
}
