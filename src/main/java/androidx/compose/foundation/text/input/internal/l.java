/*
 * Static helpers casting to Topic, returning the ProPhoto RGB constant, testing for a
 * JoinOrSplitGesture, and appending path commands to a caller's PathBuilder.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.topics.Topic;
import android.graphics.ColorSpace;
import android.view.inputmethod.JoinOrSplitGesture;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class l {
    public static Topic a(Object obj) {
        return (Topic) obj;
    }

    public static ColorSpace.Named b() {
        return ColorSpace.Named.PRO_PHOTO_RGB;
    }

    /**
     * Two absolute lines followed by a close draw a triangle whose third corner is the point the
     * builder was at before the call.
     */
    public static void c(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.lineTo(add, add2);
        pathBuilder.lineTo(add3, add4);
        pathBuilder.close();
    }

    public static boolean d(Object obj) {
        return obj instanceof JoinOrSplitGesture;
    }

    public static void e(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.horizontalLineToRelative(add);
        pathBuilder.verticalLineTo(add2);
        pathBuilder.lineToRelative(add3, add4);
    }
}
