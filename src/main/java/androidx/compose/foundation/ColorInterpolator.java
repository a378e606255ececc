/*
 * Platform LIGHTEN blend mode, path finishers that close a caller's builder and return its nodes,
 * a color-to-string helper, and an open step path. The class also implements the ConstraintLayout
 * Interpolator interface by forwarding each fraction to Transition.g.
 */
package androidx.compose.foundation;

import android.graphics.BlendMode;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import java.util.List;

public final class ColorInterpolator implements Interpolator {
    public static BlendMode getLightenBlendMode() {
        return BlendMode.LIGHTEN;
    }

    public static List buildHorizontalListPath(PathBuilder builder, float dx, float y) {
        // From (1,1) with dx=3 and y=5 it draws to (4,1), then (4,5), then closes.
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    public static List buildVerticalListPath(PathBuilder builder, float y, float x, float y2) {
        // Goes to absolute row y and then diagonally to (x, y2).
        builder.verticalLineTo(y);
        builder.lineTo(x, y2);
        builder.close();
        return builder.getNodes();
    }

    public static List buildStepListPath(PathBuilder builder, float y, float dx, float dy, float x) {
        // Starts and ends on absolute coordinates with relative steps between: from (0,0) with
        // y=2, dx=3, dy=1 and x=0 it reaches (0,2), (3,2), (3,3), (0,3).
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    public static void appendColorString(long j, String str, StringBuilder sb) {
        // Color.toString_impl formats the packed color, and str is written right after it with no
        // separator.
        sb.append(Color.toString_impl(j));
        sb.append(str);
    }

    public static void addVerticalStepPath(PathBuilder builder, float dy, float x, float y, float dx) {
        // The path is left open; the final relative step starts from the absolute point (x, y).
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.g(f);
    }
}
