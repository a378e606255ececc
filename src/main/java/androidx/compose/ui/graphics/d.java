/*
 * Bundles static helpers that return the platform HARD_LIGHT blend mode or append four-segment
 * line runs to a caller's PathBuilder. A Firebase version extractor casts its argument to Context
 * and delegates to FirebaseCommonRegistrar.a, and a text inclusion check delegates to
 * TextInclusionStrategy.Companion.a.
 */
package androidx.compose.ui.graphics;

import android.content.Context;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextInclusionStrategy;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class d implements TextInclusionStrategy, LibraryVersionComponent.VersionExtractor {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode hardLight;
        hardLight = android.graphics.BlendMode.HARD_LIGHT;
        return hardLight;
    }

    /**
     * Only the first step is relative. For example, from (2,2) the arguments 3, 6, 9, 0 reach
     * (2,5), (6,5), (6,9), (0,9).
     */
    public static void b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.verticalLineToRelative(pathSegment1);
        pathBuilder.horizontalLineTo(pathSegment2);
        pathBuilder.verticalLineTo(pathSegment3);
        pathBuilder.horizontalLineTo(pathSegment4);
    }

    /**
     * Mixes relative vertical steps with one absolute horizontal line, and leaves the subpath open
     * for further commands.
     */
    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.verticalLineToRelative(pathSegment1);
        pathBuilder.horizontalLineTo(pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
    }

    public d() {
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        String version;
        version = FirebaseCommonRegistrar.a((Context) obj);
        return version;
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect rect, Rect rect2) {
        return TextInclusionStrategy.Companion.a(rect, rect2);
    }
}
