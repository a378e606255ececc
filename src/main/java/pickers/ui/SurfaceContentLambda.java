/*
 * Recreates the modal sheet call from fourteen captured values so Compose can run it again with a
 * new Composer. It forwards the dismiss callback, styling values, drag handle, insets and content
 * lambda in their original order, along with two change-flag words and a defaults mask.
 */
package pickers.ui;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SurfaceContentLambda implements Function2 {
    public final Function0 onDismissRequest;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final long scrimColor;
    public final Function2 dragHandle;
    public final WindowInsets windowInsets;
    public final Function2 content;
    /**
     * First change-flag word; bit 0 is forced on when it is replayed.
     */
    public final int changed;
    /**
     * Second change-flag word; it goes through updateChangedFlags without extra bits set.
     */
    public final int changed1;
    /**
     * Passed to showModalSheet unchanged, with no flag rewriting.
     */
    public final int defaults;

    public SurfaceContentLambda(Function0 onDismissRequest, Modifier modifier, boolean enabled, Shape shape, long containerColor, long contentColor, float elevation, long scrimColor, Function2 dragHandle, WindowInsets windowInsets, Function2 content, int changed, int changed1, int defaults) {
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.scrimColor = scrimColor;
        this.dragHandle = dragHandle;
        this.windowInsets = windowInsets;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        Function0 onDismissRequest = this.onDismissRequest;
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        Shape shape = this.shape;
        long containerColor = this.containerColor;
        long contentColor = this.contentColor;
        float elevation = this.elevation;
        long scrimColor = this.scrimColor;
        Function2 dragHandle = this.dragHandle;
        WindowInsets windowInsets = this.windowInsets;
        Function2 content = this.content;
        // Only the first flag word gets | 1; for example, changed 8 and changed1 8 become 9 and 8
        // before each goes through updateChangedFlags.
        BottomSheetHost.showModalSheet(onDismissRequest, modifier, enabled, shape, containerColor, contentColor, elevation, scrimColor, dragHandle, windowInsets, content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
