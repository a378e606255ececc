/*
 * A hash-combining step, an unchecked cast to AutofillValue, and two PathBuilder sequences; one
 * starts a fresh builder and the other closes an existing one and returns its nodes.
 */
package androidx.compose.animation;

import android.view.autofill.AutofillValue;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class AutofillValueHelper {
    public static int hashFloatCombine(float f, int i, int i2) {
        // One step of a chained hash. With i=0, i2=31 and f=1.0f the result is 31 * 1065353216,
        // which wraps in int arithmetic.
        return (i + Float.hashCode(f)) * i2;
    }

    public static AutofillValue toAutofillValue(Object obj) {
        return (AutofillValue) obj;
    }

    public static PathBuilder createStepPath(float x, float y, float dy, float dx, float dy2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        // verticalLineTo takes an absolute y, so dy here is a coordinate and not an offset.
        builder.verticalLineTo(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        return builder;
    }

    public static List buildClosedStepPath(PathBuilder builder, float dy, float dx, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        // Ends on absolute row y before close, whatever the two relative steps added.
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }
}
