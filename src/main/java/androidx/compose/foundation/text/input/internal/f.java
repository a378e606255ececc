/*
 * Static helpers: a classifier for integer codes, a pass-through setter on a CustomAudience
 * builder, the DeleteRangeGesture class, and shortcuts that append path commands to a caller's
 * PathBuilder, some returning its accumulated nodes.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.customaudience.CustomAudience;
import android.view.inputmethod.DeleteRangeGesture;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.time.Instant;
import java.util.List;

public final class f {
    /**
     * Maps 1 and 2 to false and 3 and 4 to true. Any other value reaches throw null, which raises
     * a NullPointerException, so only 1 through 4 return normally.
     */
    public static boolean a(int i) {
        if (i != 1 && i != 2) {
            if (i == 3) {
                return true;
            }
            if (i == 4) {
                return true;
            }
            throw null;
        }
        return false;
    }

    public static CustomAudience.Builder b(CustomAudience.Builder setActivationTime, Instant instant) {
        return setActivationTime.setActivationTime(instant);
    }

    public static Class c() {
        return DeleteRangeGesture.class;
    }

    /**
     * getNodes is read after closing, so the returned list includes the close just appended.
     */
    public static List d(PathBuilder pathBuilder, float add, float add2, float add3) {
        pathBuilder.lineToRelative(add, add2);
        pathBuilder.verticalLineTo(add3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void e(PathBuilder pathBuilder, float add, float add2, float add3) {
        pathBuilder.verticalLineTo(add);
        pathBuilder.horizontalLineToRelative(add2);
        pathBuilder.verticalLineTo(add3);
        pathBuilder.close();
    }

    public static void f(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.verticalLineTo(add);
        pathBuilder.horizontalLineTo(add2);
        pathBuilder.verticalLineTo(add3);
        pathBuilder.horizontalLineToRelative(add4);
    }
}
