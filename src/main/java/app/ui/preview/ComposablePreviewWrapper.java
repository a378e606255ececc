/*
 * Captures a ControlCenterItem, a float and an int. On invoke it passes them with the given
 * Composer to ContactItemFactory.Item and ignores the second invoke argument.
 */
package app.ui.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import controls.ControlCenterItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposablePreviewWrapper implements Function2 {
    public final float changedFlags;
    public final ControlCenterItem size;
    public final int content;

    public ComposablePreviewWrapper(final ControlCenterItem controlCenterTile, final float changedFlags, final int i) {
        this.size = controlCenterTile;
        this.changedFlags = changedFlags;
        this.content = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets bit 0 of the stored int before updateChangedFlags adjusts it; for example, content
        // 4 becomes 5.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.content | 1);
        ContactItemFactory.Item(this.size, this.changedFlags, composer, intValue);
        return Unit.INSTANCE;
    }
}
