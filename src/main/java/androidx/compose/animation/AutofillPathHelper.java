/*
 * Unrelated helpers: the AutofillManager class literal, a StringBuilder append step, and a path
 * step that closes the current subpath before starting another.
 */
package androidx.compose.animation;

import android.view.autofill.AutofillManager;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class AutofillPathHelper {
    public static Class getAutofillManagerClass() {
        return AutofillManager.class;
    }

    public static String appendFlagAndChar(StringBuilder sb, boolean z, char c) {
        // append(boolean) writes "true" or "false", so sb "a" with (true, ';') returns "atrue;",
        // which is the whole buffer.
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public static void addMoveAndVerticalLine(PathBuilder builder, float x, float y, float dy) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(dy);
    }
}
