/*
 * Dp hashing, the platform OVERLAY blend mode, and open PathBuilder steps, several of which close
 * the current subpath and start a new one. The class also implements the ConstraintLayout
 * Interpolator interface by forwarding each fraction to Transition.e.
 */
package androidx.compose.foundation;

import android.graphics.BlendMode;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.unit.Dp;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

public final class DpInterpolator implements Interpolator {
    public static int hashDp(float f, int i, int i2) {
        // Dp.hashCode_impl hashes the dp float, then the same multiply step as the other hash
        // helpers is applied.
        return (i + Dp.hashCode_impl(f)) * i2;
    }

    public static BlendMode getOverlayBlendMode() {
        return BlendMode.OVERLAY;
    }

    public static void addMoveLineTo(PathBuilder builder, float x, float y, float dx, float dy) {
        // Closes the current subpath before moving, so the relative line is measured from (x, y).
        builder.close();
        builder.moveTo(x, y);
        builder.lineToRelative(dx, dy);
    }

    public static void addVerticalCloseMove(PathBuilder builder, float dy, float x, float y, float x2) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.close();
        // The new subpath starts at (y, x2): the parameter named y supplies the x coordinate and
        // x2 the y coordinate.
        builder.moveTo(y, x2);
    }

    public static void addHorizontalZigzag(PathBuilder builder, float dx, float x, float y, float x2) {
        builder.horizontalLineToRelative(dx);
        // Relative, absolute diagonal, then absolute horizontal: from (0,0) with dx=2, x=3, y=4
        // and x2=0 the path reaches (2,0), (3,4), (0,4).
        builder.lineTo(x, y);
        builder.horizontalLineTo(x2);
    }

    public static void addMoveVerticalPath(PathBuilder builder, float x, float y, float dy, float dx) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineTo(dy);
        builder.horizontalLineToRelative(dx);
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.e(f);
    }
}
