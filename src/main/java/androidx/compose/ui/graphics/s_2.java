/*
 * Offers static helpers that return the platform CIE_XYZ named color space or append line commands
 * to a caller's PathBuilder. It also implements a CallbackToFutureAdapter Resolver whose
 * attachCompleter passes the completer to ListenableWorker.a and returns the result. b and c end
 * with close, while d leaves the subpath open.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

public final class s_2 implements CallbackToFutureAdapter.Resolver {
    public static ColorSpace.Named a() {
        ColorSpace.Named cieXyz;
        cieXyz = ColorSpace.Named.CIE_XYZ;
        return cieXyz;
    }

    /**
     * With the arguments 1, 1, 2, 3, b reaches (3,1) and then (3,4). c steps vertically first, so
     * it reaches (1,3) and then (4,3).
     */
    public static void b(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineTo(pathSegment1, pathSegment2);
        pathBuilder.horizontalLineToRelative(pathSegment3);
        pathBuilder.verticalLineToRelative(pathSegment4);
        pathBuilder.close();
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineTo(pathSegment1, pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
        pathBuilder.close();
    }

    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.verticalLineToRelative(pathSegment1);
        pathBuilder.lineTo(pathSegment2, pathSegment3);
        pathBuilder.horizontalLineToRelative(pathSegment4);
    }

    public s_2() {
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ListenableWorker.a(completer);
    }
}
