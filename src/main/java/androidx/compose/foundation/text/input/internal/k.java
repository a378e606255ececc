/*
 * Static helpers returning the NTSC 1953 constant, casting to RemoveSpaceGesture, and appending
 * path commands to a caller's PathBuilder.
 */
package androidx.compose.foundation.text.input.internal;

import android.graphics.ColorSpace;
import android.view.inputmethod.RemoveSpaceGesture;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class k {
    public static ColorSpace.Named a() {
        return ColorSpace.Named.NTSC_1953;
    }

    /**
     * Throws ClassCastException for an object of another type; null passes through as null.
     */
    public static RemoveSpaceGesture b(Object obj) {
        return (RemoveSpaceGesture) obj;
    }

    public static List c(PathBuilder pathBuilder, float add, float add2) {
        pathBuilder.verticalLineToRelative(add);
        pathBuilder.horizontalLineTo(add2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Closes the current subpath before moving, so the following segments start a new subpath at
     * (add, add2).
     */
    public static void d(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.close();
        pathBuilder.moveTo(add, add2);
        pathBuilder.horizontalLineToRelative(add3);
        pathBuilder.verticalLineToRelative(add4);
    }
}
