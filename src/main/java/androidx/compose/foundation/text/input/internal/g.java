/*
 * Static helpers that derive a count from a list size, set a CustomAudience expiration time,
 * return the DeleteGesture class, and build or extend paths. c and g create a fresh PathBuilder
 * starting at (add, add2) and return it open for further commands, while e and f extend a caller's
 * builder.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.customaudience.CustomAudience;
import android.view.inputmethod.DeleteGesture;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.time.Instant;
import java.util.List;

public final class g {
    /**
     * Returns size times multiply plus add in int arithmetic, which wraps on overflow. For
     * example, a 3-element list with multiply 4 and add 2 gives 14.
     */
    public static int a(List size, int multiply, int add) {
        return (size.size() * multiply) + add;
    }

    public static CustomAudience.Builder b(CustomAudience.Builder setExpirationTime, Instant instant) {
        return setExpirationTime.setExpirationTime(instant);
    }

    public static PathBuilder c(float add, float add2, float add3, float add4, float add5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(add, add2);
        pathBuilder.horizontalLineTo(add3);
        pathBuilder.verticalLineToRelative(add4);
        pathBuilder.horizontalLineToRelative(add5);
        return pathBuilder;
    }

    public static Class d() {
        return DeleteGesture.class;
    }

    public static List e(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.verticalLineTo(add);
        pathBuilder.lineTo(add2, add3);
        pathBuilder.horizontalLineTo(add4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void f(PathBuilder pathBuilder, float add, float add2, float add3, float add4) {
        pathBuilder.verticalLineTo(add);
        pathBuilder.horizontalLineToRelative(add2);
        pathBuilder.verticalLineTo(add3);
        pathBuilder.horizontalLineTo(add4);
    }

    /**
     * Unlike c, both the vertical step to add4 and the final horizontal step to add5 are absolute
     * coordinates rather than offsets.
     */
    public static PathBuilder g(float add, float add2, float add3, float add4, float add5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(add, add2);
        pathBuilder.horizontalLineTo(add3);
        pathBuilder.verticalLineTo(add4);
        pathBuilder.horizontalLineTo(add5);
        return pathBuilder;
    }
}
