/*
 * Provides static helpers that build or extend line paths. a creates a new PathBuilder moved to
 * its first point and returns it open, b closes the current subpath and returns all nodes, and c
 * appends three absolute lines.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class u_2 {
    /**
     * From moveTo(1,1) the arguments 3, 5, 0 reach (1,4), (5,4), (5,0).
     */
    public static PathBuilder a(float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4, float pathSegment5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
        pathBuilder.horizontalLineTo(pathSegment4);
        pathBuilder.verticalLineTo(pathSegment5);
        return pathBuilder;
    }

    public static List b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineTo(pathSegment1, pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
        pathBuilder.verticalLineToRelative(pathSegment4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.verticalLineTo(pathSegment1);
        pathBuilder.horizontalLineTo(pathSegment2);
        pathBuilder.verticalLineTo(pathSegment3);
    }
}
