/*
 * Holds static helpers that return the platform CLEAR blend mode or append axis-aligned line runs
 * to a caller's PathBuilder. It also acts as a Firebase version extractor: it casts its argument
 * to Context and defers to FirebaseCommonRegistrar.c.
 */
package androidx.compose.ui.graphics;

import android.content.Context;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.List;

public final class a_2 implements LibraryVersionComponent.VersionExtractor {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode clear;
        clear = android.graphics.BlendMode.CLEAR;
        return clear;
    }

    /**
     * All four steps are relative offsets, so from (0,0) the arguments 10, 5, -10, -5 trace
     * (10,0), (10,5), (0,5) and back to (0,0) before closing. The returned nodes include any
     * commands added to the builder earlier.
     */
    public static List b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.horizontalLineToRelative(pathSegment3);
        pathBuilder.verticalLineToRelative(pathSegment4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        // Unlike b, the last two segments here are absolute coordinates, not offsets.
        pathBuilder.horizontalLineTo(pathSegment3);
        pathBuilder.verticalLineTo(pathSegment4);
        pathBuilder.close();
    }

    public a_2() {
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        String version;
        version = FirebaseCommonRegistrar.c((Context) obj);
        return version;
    }
}
