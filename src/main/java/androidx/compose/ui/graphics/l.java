/*
 * Combines static helpers that return the platform SRC_ATOP blend mode, append line runs to a
 * PathBuilder, and join five strings. b returns a new builder already moved to its first point so
 * callers can chain more commands. d through g extend a builder the caller owns, and only f closes
 * the subpath after its run.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class l {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode srcAtop;
        srcAtop = android.graphics.BlendMode.SRC_ATOP;
        return srcAtop;
    }

    public static PathBuilder b(float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4, float pathSegment5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.lineToRelative(pathSegment3, pathSegment4);
        pathBuilder.horizontalLineTo(pathSegment5);
        return pathBuilder;
    }

    /**
     * Appends the strings in argument order into one StringBuilder, which is returned so the
     * caller can append more before toString. A null in a later argument is appended as the text
     * null, but a null first argument makes the StringBuilder constructor throw
     * NullPointerException.
     */
    public static StringBuilder c(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.horizontalLineTo(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.horizontalLineToRelative(pathSegment3);
    }

    /**
     * From (0,0) the arguments 2, 3, 4, 1 reach (0,2), (3,2), (3,6), (1,6).
     */
    public static void e(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.verticalLineTo(pathSegment1);
        pathBuilder.horizontalLineToRelative(pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
        pathBuilder.horizontalLineTo(pathSegment4);
    }

    public static void f(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.verticalLineTo(pathSegment1);
        pathBuilder.horizontalLineToRelative(pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
        pathBuilder.horizontalLineTo(pathSegment4);
        pathBuilder.close();
    }

    public static void g(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineToRelative(pathSegment1, pathSegment2);
        pathBuilder.horizontalLineToRelative(pathSegment3);
        pathBuilder.verticalLineTo(pathSegment4);
    }
}
