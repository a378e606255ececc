/*
 * Collects static helpers that return the platform EXCLUSION blend mode or append line runs to a
 * caller's PathBuilder. It also has c, which calls SavedStateReaderKt.keyOrValueNotFoundError with
 * the given key and then returns a new KotlinNothingValueException.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.savedstate.SavedStateReaderKt;

import java.util.List;

import kotlin.KotlinNothingValueException;

public final class g {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode exclusion;
        exclusion = android.graphics.BlendMode.EXCLUSION;
        return exclusion;
    }

    public static List b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineTo(pathSegment1, pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
        pathBuilder.verticalLineTo(pathSegment4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static KotlinNothingValueException c(String str) {
        SavedStateReaderKt.keyOrValueNotFoundError(str);
        return new KotlinNothingValueException();
    }

    /**
     * Leaves the subpath open. For example, from (0,0) the arguments 2, 3, 0 reach (2,0), (2,3),
     * (0,3).
     */
    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
    }

    /**
     * The middle step is a diagonal offset (pathSegment2, pathSegment3) placed between two
     * axis-aligned relative steps.
     */
    public static void e(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.verticalLineToRelative(pathSegment1);
        pathBuilder.lineToRelative(pathSegment2, pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
    }
}
