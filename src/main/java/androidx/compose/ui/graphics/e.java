/*
 * Provides static helpers that return the platform SOFT_LIGHT blend mode or append closed line
 * runs to a caller's PathBuilder. It also implements a text inclusion check that delegates to
 * TextInclusionStrategy.Companion.b.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextInclusionStrategy;

public final class e implements TextInclusionStrategy {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode softLight;
        softLight = android.graphics.BlendMode.SOFT_LIGHT;
        return softLight;
    }

    /**
     * The first segment is an offset and the second an absolute point. close then draws back to
     * the subpath's start, which gives a triangle when the builder held only a moveTo.
     */
    public static void b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineToRelative(pathSegment1, pathSegment2);
        pathBuilder.lineTo(pathSegment3, pathSegment4);
        pathBuilder.close();
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.verticalLineToRelative(pathSegment1);
        pathBuilder.horizontalLineToRelative(pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
        pathBuilder.close();
    }

    public e() {
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect rect, Rect rect2) {
        return TextInclusionStrategy.Companion.b(rect, rect2);
    }
}
