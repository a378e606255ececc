/*
 * Gathers static helpers that return the platform BT2020 named color space, cast an object to
 * AdSelectionOutcome, and append line commands to a caller's PathBuilder. c and d close the
 * current subpath and return the builder's full node list. e and f close it and move to a new
 * start, so later commands begin a fresh subpath.
 */
package androidx.compose.ui.graphics;

import android.adservices.adselection.AdSelectionOutcome;
import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class q_2 {
    public static ColorSpace.Named b() {
        ColorSpace.Named bt2020;
        bt2020 = ColorSpace.Named.BT2020;
        return bt2020;
    }

    public static List c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * From (0,0) the arguments 3, 2, 0, 4 reach (3,0), (3,2), (0,4) before closing.
     */
    public static List d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.lineTo(pathSegment3, pathSegment4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void e(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.horizontalLineTo(pathSegment1);
        pathBuilder.close();
        pathBuilder.moveTo(pathSegment2, pathSegment3);
    }

    public static void f(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineTo(pathSegment1);
        pathBuilder.close();
        pathBuilder.moveTo(pathSegment2, pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
    }

    /**
     * This is an unchecked cast: a non-null argument of another type throws ClassCastException,
     * and null passes through as null.
     */
    public static AdSelectionOutcome a(Object obj) {
        return (AdSelectionOutcome) obj;
    }
}
