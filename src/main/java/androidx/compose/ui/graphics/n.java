/*
 * Offers static helpers that return the platform COLOR_DODGE blend mode or append three-line runs
 * to a caller's PathBuilder. It also implements a constraint-layout Interpolator whose
 * getInterpolation returns Transition.b applied to its input. Only b closes the subpath; c, d and
 * e leave it open for further commands.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

public final class n implements Interpolator {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode colorDodge;
        colorDodge = android.graphics.BlendMode.COLOR_DODGE;
        return colorDodge;
    }

    public static void b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.verticalLineToRelative(pathSegment1);
        pathBuilder.horizontalLineToRelative(pathSegment2);
        pathBuilder.verticalLineTo(pathSegment3);
        pathBuilder.close();
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineTo(pathSegment1, pathSegment2);
        pathBuilder.horizontalLineToRelative(pathSegment3);
        pathBuilder.verticalLineTo(pathSegment4);
    }

    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.verticalLineTo(pathSegment1);
        pathBuilder.horizontalLineToRelative(pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
    }

    /**
     * All three steps are absolute, so only the first line's start depends on the current point.
     * For example, the arguments 4, 6, 0 go to (4,y), (4,6), (0,6).
     */
    public static void e(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.horizontalLineTo(pathSegment1);
        pathBuilder.verticalLineTo(pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
    }

    public n() {
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        return Transition.b(f);
    }
}
