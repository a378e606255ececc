/*
 * Static helpers returning the sRGB ColorSpace constant or the SelectGesture class, plus shortcuts
 * that append fixed sequences of path commands to a caller's PathBuilder.
 */
package androidx.compose.foundation.text.input.internal;

import android.graphics.ColorSpace;
import android.view.inputmethod.SelectGesture;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class e {
    public static ColorSpace.Named a() {
        return ColorSpace.Named.SRGB;
    }

    public static Class b() {
        return SelectGesture.class;
    }

    public static void c(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.lineTo(add, add2);
        pathBuilder.horizontalLineTo(add3);
        pathBuilder.verticalLineToRelative(add4);
    }

    /**
     * Closing the current subpath after the horizontal line means the moveTo to (add2, add3) opens
     * a new subpath. The relative vertical segment of add4 then extends that new subpath.
     */
    public static void d(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.horizontalLineTo(add);
        pathBuilder.close();
        pathBuilder.moveTo(add2, add3);
        pathBuilder.verticalLineToRelative(add4);
    }

    public static void e(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.verticalLineToRelative(add);
        pathBuilder.lineToRelative(add2, add3);
        pathBuilder.verticalLineTo(add4);
        pathBuilder.close();
    }
}
