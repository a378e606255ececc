/*
 * Provides static helpers that return the platform DST_OVER blend mode or build line paths. It
 * also acts as a Play services task Continuation whose then passes the finished task to
 * FcmBroadcastProcessor.d and returns the result. b creates a new PathBuilder positioned by a
 * moveTo and returns it so the caller can append more, while the other path helpers extend a
 * builder the caller already holds.
 */
package androidx.compose.ui.graphics;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class k implements Continuation {
    public static android.graphics.BlendMode a() {
        android.graphics.BlendMode dstOver;
        dstOver = android.graphics.BlendMode.DST_OVER;
        return dstOver;
    }

    /**
     * From (3,1) with offset 5, the path runs down to (3,6), and the builder is returned unclosed.
     */
    public static PathBuilder b(float pathSegment1, float pathSegment2, float pathSegment3) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(pathSegment1, pathSegment2);
        pathBuilder.verticalLineToRelative(pathSegment3);
        return pathBuilder;
    }

    public static void c(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.verticalLineToRelative(pathSegment1);
        pathBuilder.horizontalLineToRelative(pathSegment2);
        pathBuilder.verticalLineTo(pathSegment3);
    }

    /**
     * Only the horizontal step is absolute. For example, from (0,0) the arguments 2, 2, 7, -2
     * reach (2,2), (7,2), (7,0).
     */
    public static void d(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.lineToRelative(pathSegment1, pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
        pathBuilder.verticalLineToRelative(pathSegment4);
    }

    public static void e(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3) {
        pathBuilder.horizontalLineTo(pathSegment1);
        pathBuilder.verticalLineToRelative(pathSegment2);
        pathBuilder.horizontalLineTo(pathSegment3);
    }

    public static void f(PathBuilder pathBuilder, float pathSegment1, float pathSegment2, float pathSegment3, float pathSegment4) {
        pathBuilder.horizontalLineToRelative(pathSegment1);
        pathBuilder.verticalLineTo(pathSegment2);
        pathBuilder.horizontalLineToRelative(pathSegment3);
        pathBuilder.verticalLineToRelative(pathSegment4);
    }

    public k() {
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return FcmBroadcastProcessor.d(task);
    }
}
