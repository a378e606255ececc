/*
 * Provides static helpers that return the platform DARKEN blend mode and build line paths. It also
 * implements a constraint-layout Interpolator whose getInterpolation passes its input to
 * Transition.c and returns the result. b and e each create a new PathBuilder, move to their first
 * point, append lines and return it unclosed, while c and d extend a builder the caller owns.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

public final class m implements Interpolator {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode darken;
        darken = android.graphics.BlendMode.DARKEN;
        return darken;
    }

    /**
     * From moveTo(1,1) the arguments 5, 4, -2 reach (5,1), (5,4), (3,4).
     */
    public static PathBuilder b(float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4, float pathSegment5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
        pathBuilder.verticalLineTo(pathSegment4);
        pathBuilder.horizontalLineToRelative(pathSegment5);
        return pathBuilder;
    }

    /**
     * The only path helper here that closes; after its three lines it returns to the start of the
     * current subpath.
     */
    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.horizontalLineTo(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
        pathBuilder.close();
    }

    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineTo(pathSegment1, pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
        pathBuilder.horizontalLineTo(pathSegment4);
    }

    public static PathBuilder e(float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4, float pathSegment5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.lineToRelative(pathSegment3, pathSegment4);
        pathBuilder.verticalLineTo(pathSegment5);
        return pathBuilder;
    }

    public m() {
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        return Transition.c(f);
    }
}
