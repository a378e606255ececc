/*
 * Provides static helpers that return the platform MULTIPLY blend mode and build line paths. b
 * starts a fresh PathBuilder, moves it to its first two arguments and returns it for more
 * commands, while c and d append to a builder the caller owns.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class h {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode multiply;
        multiply = android.graphics.BlendMode.MULTIPLY;
        return multiply;
    }

    public static PathBuilder b(float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4, float pathSegment5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.lineTo(pathSegment3, pathSegment4);
        pathBuilder.horizontalLineTo(pathSegment5);
        return pathBuilder;
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineTo(pathSegment1);
        // The moveTo between the two horizontal lines starts a new subpath without closing the
        // previous one, so the first line ends an open run.
        pathBuilder.moveTo(pathSegment2, pathSegment3);
        pathBuilder.horizontalLineTo(pathSegment4);
    }

    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineTo(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.lineToRelative(pathSegment3, pathSegment4);
    }
}
