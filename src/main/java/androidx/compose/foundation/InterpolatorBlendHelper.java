/*
 * Platform SCREEN blend mode, PathBuilder starters and steps, and an inspector property write for
 * a Dp value. The class also implements the ConstraintLayout Interpolator interface by forwarding
 * each fraction to Transition.f.
 */
package androidx.compose.foundation;

import android.graphics.BlendMode;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import java.util.List;

public final class InterpolatorBlendHelper implements Interpolator {
    public static BlendMode getScreenBlendMode() {
        return BlendMode.SCREEN;
    }

    public static PathBuilder createStartPath(float x, float y, float dx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        // horizontalLineTo is absolute, so dx is the target column and not an offset.
        builder.horizontalLineTo(dx);
        return builder;
    }

    public static ValueElementSequence putDpProperty(float f, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        // Boxes the Dp before storing it under key str in the given sequence. The returned value
        // is the inspector's own property sequence, which is not necessarily the one just written.
        valueElementSequence.set(str, Dp.box_impl(f));
        return inspectorInfo.getProperties();
    }

    public static List createClosedPath(float x, float y, float dx, float dy, float dx2) {
        // Builds and closes a whole outline in one call: from (0,0) with dx=4, dy=2 and dx2=-4 it
        // visits (4,0), (4,2), (0,2).
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.close();
        return builder.getNodes();
    }

    public static void addClosedLinePath(PathBuilder builder, float x, float y, float dx) {
        // Diagonal to (x, y), then along row y to column dx, which is absolute despite its name,
        // then close.
        builder.lineTo(x, y);
        builder.horizontalLineTo(dx);
        builder.close();
    }

    public static void addStepPath(PathBuilder builder, float x, float dx, float dy, float x2) {
        builder.horizontalLineTo(x);
        // The relative diagonal starts from absolute column x and the path ends on absolute column
        // x2.
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x2);
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.f(f);
    }
}
