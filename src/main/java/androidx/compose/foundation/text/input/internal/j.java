/*
 * Static helpers returning the linear sRGB constant, building or extending open paths, and testing
 * for a RemoveSpaceGesture. An instance is also a SuccessContinuation that passes a fetch response
 * on to FirebaseRemoteConfig.f.
 */
package androidx.compose.foundation.text.input.internal;

import android.graphics.ColorSpace;
import android.view.inputmethod.RemoveSpaceGesture;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class j implements SuccessContinuation {
    public static ColorSpace.Named a() {
        return ColorSpace.Named.LINEAR_SRGB;
    }

    /**
     * Starts at (add, add2) and shifts x by add3. It then moves to absolute y add4 and x add5,
     * leaving the subpath open for the caller.
     */
    public static PathBuilder b(float add, float add2, float add3, float add4, float add5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(add, add2);
        pathBuilder.horizontalLineToRelative(add3);
        pathBuilder.verticalLineTo(add4);
        pathBuilder.horizontalLineTo(add5);
        return pathBuilder;
    }

    public static void c(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.lineToRelative(add, add2);
        pathBuilder.verticalLineToRelative(add3);
        pathBuilder.horizontalLineToRelative(add4);
    }

    public static boolean d(Object obj) {
        return obj instanceof RemoveSpaceGesture;
    }

    /**
     * The result must be a ConfigFetchHandler.FetchResponse; any other type fails the cast with a
     * ClassCastException.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) obj);
    }
}
