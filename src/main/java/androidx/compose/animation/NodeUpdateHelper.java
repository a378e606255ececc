/*
 * Writes a layout node's measure policy and composition locals through Updater and hands back the
 * composite-key-hash setter. It also holds an AutofillManager cast and path builders that mix
 * absolute and relative segments.
 */
package androidx.compose.animation;

import kotlin.jvm.functions.Function2;

import android.view.autofill.AutofillManager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

public final class NodeUpdateHelper {
    public static Function2 setNodeProperties(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        // The measure policy goes through composer and the locals through composer2; callers may
        // pass the same composer for both.
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        Updater.set_impl_2(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        // Returns the setter rather than applying it, so the composite key hash write is left to
        // the caller.
        return companion.getSetCompositeKeyHash();
    }

    public static AutofillManager toAutofillManager(Object obj) {
        return (AutofillManager) obj;
    }

    public static PathBuilder createPathWithLine(float x, float y, float dy, float dx, float dy2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        // An absolute y followed by a relative diagonal: from (0,0) with dy=5, dx=2 and dy2=-1 it
        // reaches (0,5), then (2,4).
        builder.verticalLineTo(dy);
        builder.lineToRelative(dx, dy2);
        return builder;
    }

    public static void addHorizontalVerticalPath(PathBuilder builder, float dx, float y, float dx2) {
        builder.horizontalLineToRelative(dx);
        // The middle step is absolute, so only the two horizontal moves depend on the current
        // point.
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx2);
    }
}
