/*
 * Static helpers returning the BT.2020 PQ constant, testing for an InsertGesture, and appending to
 * a caller's PathBuilder an absolute line, an absolute vertical step and a relative horizontal
 * one.
 */
package androidx.compose.foundation.text.input.internal;

import android.graphics.ColorSpace;
import android.view.inputmethod.InsertGesture;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class o_2 {
    public static ColorSpace.Named a() {
        return ColorSpace.Named.BT2020_PQ;
    }

    public static void b(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.lineTo(add, add2);
        pathBuilder.verticalLineTo(add3);
        pathBuilder.horizontalLineToRelative(add4);
    }

    public static boolean c(Object obj) {
        return obj instanceof InsertGesture;
    }
}
