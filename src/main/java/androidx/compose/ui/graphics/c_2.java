/*
 * Groups static helpers that return the platform SRC blend mode or append line commands to a
 * caller's PathBuilder. It also has two interface adapters: a Firebase version extractor that
 * casts its argument to Context and delegates to FirebaseCommonRegistrar.d, and a text inclusion
 * check that delegates to TextInclusionStrategy.Companion.c.
 */
package androidx.compose.ui.graphics;

import android.content.Context;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextInclusionStrategy;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class c_2 implements TextInclusionStrategy, LibraryVersionComponent.VersionExtractor {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode src;
        src = android.graphics.BlendMode.SRC;
        return src;
    }

    /**
     * Alternates absolute vertical lines with relative horizontal ones and does not close, so the
     * caller can keep appending. For example, from (0,0) the arguments 4, 3, 8, -3 reach (0,4),
     * (3,4), (3,8), (0,8).
     */
    public static void b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.verticalLineTo(pathSegment1);
        pathBuilder.horizontalLineToRelative(pathSegment2);
        pathBuilder.verticalLineTo(pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        // Closing first ends the current subpath, so the following moveTo starts a new one at
        // (pathSegment1, pathSegment2).
        pathBuilder.close();
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
        pathBuilder.horizontalLineTo(pathSegment4);
    }

    public c_2() {
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        String version;
        version = FirebaseCommonRegistrar.d((Context) obj);
        return version;
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect rect, Rect rect2) {
        return TextInclusionStrategy.Companion.c(rect, rect2);
    }
}
