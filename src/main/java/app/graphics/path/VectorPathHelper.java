/*
 * Static helpers for float arithmetic and Compose vector paths: buildPath starts a path, and
 * addSteps appends absolute edges to an existing builder.
 */
package app.graphics.path;

import android.view.autofill.AutofillId;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class VectorPathHelper {
    /**
     * Example: factors 2 and 3, addend 1 and scale 0.5 give (6 + 1) × 0.5 = 3.5.
     */
    public static float multiplyAddScale(float factor1, float factor2, float addend, float scale) {
        return (factor1 * factor2 + addend) * scale;
    }

    /**
     * Unchecked cast: anything that is not an AutofillId throws ClassCastException, and null
     * passes through as null.
     */
    public static AutofillId toAutofillId(Object autofillId) {
        return (AutofillId) autofillId;
    }

    /**
     * The steps run in order and mix relative and absolute moves; for example, start (10, 10),
     * then +5, +4 and x 2 give the points (15, 10), (15, 14) and (2, 14).
     */
    public static PathBuilder buildPath(float moveToX, float moveToY, float horizontalRelX, float verticalRelY, float horizontalAbsX) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(moveToX, moveToY);
        builder.horizontalLineToRelative(horizontalRelX);
        builder.verticalLineToRelative(verticalRelY);
        builder.horizontalLineTo(horizontalAbsX);
        return builder;
    }

    /**
     * All four lines are absolute and alternate horizontal and vertical, so each one starts where
     * the previous one ended.
     */
    public static void addSteps(PathBuilder builder, float rightX, float topY, float leftX, float bottomY) {
        builder.horizontalLineTo(rightX);
        builder.verticalLineTo(topY);
        builder.horizontalLineTo(leftX);
        builder.verticalLineTo(bottomY);
    }
}
