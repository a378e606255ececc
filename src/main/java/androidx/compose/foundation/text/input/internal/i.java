/*
 * Static helpers that set a DeletionRequest builder's end instant, return the linear extended sRGB
 * constant, test for a SelectGesture, and build or finish paths while returning their node lists.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.measurement.DeletionRequest;
import android.graphics.ColorSpace;
import android.view.inputmethod.SelectGesture;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.time.Instant;
import java.util.List;

public final class i {
    public static DeletionRequest.Builder a(DeletionRequest.Builder setEnd, Instant instant) {
        return setEnd.setEnd(instant);
    }

    public static ColorSpace.Named b() {
        return ColorSpace.Named.LINEAR_EXTENDED_SRGB;
    }

    /**
     * Builds a fresh closed path from (add, add2): horizontally by add3, vertically by add4, then
     * horizontally to absolute x add5. It returns the nodes rather than the builder, so nothing
     * more can be appended.
     */
    public static List c(float add, float add2, float add3, float add4, float add5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(add, add2);
        pathBuilder.horizontalLineToRelative(add3);
        pathBuilder.verticalLineToRelative(add4);
        pathBuilder.horizontalLineTo(add5);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List d(PathBuilder pathBuilder, float add) {
        pathBuilder.verticalLineToRelative(add);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static boolean e(Object obj) {
        return obj instanceof SelectGesture;
    }
}
