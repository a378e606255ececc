/*
 * Platform XOR blend mode, several PathBuilder starters and finishers, and a helper that runs
 * composable content and then closes its node. Starters return an open builder for further
 * segments; finishers close it and return its nodes.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function2;

import android.graphics.BlendMode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class BlendModePathHelper {
    public static BlendMode getXorBlendMode() {
        return BlendMode.XOR;
    }

    public static PathBuilder createHorizontalStartPath(float x, float y, float x2, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        // Draws to absolute column x2, then moves dy down from there: (0,0), x2=3, dy=2 gives
        // (3,0), then (3,2).
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    public static PathBuilder createZigzagPath(float x, float y, float y2, float x2, float dy) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        // Two absolute moves then one relative move: from (1,1) with y2=4, x2=5 and dy=-2 the path
        // reaches (1,4), (5,4), (5,2).
        builder.verticalLineTo(y2);
        builder.horizontalLineTo(x2);
        builder.verticalLineToRelative(dy);
        return builder;
    }

    public static List buildClosedListPath(PathBuilder builder, float x, float y, float y2) {
        // The diagonal ends at (x, y), then the vertical line keeps x and goes to row y2 before
        // closing.
        builder.lineTo(x, y);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    public static void addMoveHorizontalPath(PathBuilder builder, float x, float y, float dx, float dy) {
        // Closing first finishes the previous subpath, so the moveTo starts a separate one.
        builder.close();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(dy);
    }

    public static boolean invokeComposable(Function2 function2, Composer composer, int i) {
        // Runs the content with the composer and the change flags i, then ends the node the
        // content was emitted into. The result only reports whether composition tracing is active.
        function2.invoke(composer, i);
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    public static PathBuilder createStepPathFromStart(float x, float y, float dx, float dy, float dx2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        // The middle step is absolute: from (0,0) with dx=2, dy=3 and dx2=1 the path reaches
        // (2,0), (2,3), (3,3).
        builder.verticalLineTo(dy);
        builder.horizontalLineToRelative(dx2);
        return builder;
    }
}
