/*
 * Composable restart lambda that calls the contacts grid preview again with the captured size and
 * the captured changed flags.
 */
package app.contacts;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class WidgetSizedContent implements Function2 {
    public final float $size;
    public final int $$changed;

    public WidgetSizedContent(float size, int changed) {
        this.$size = size;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets bit 0 on the captured flags; the incoming argument is only checked to be a non-null
        // Integer, and its value is not read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ContactsGridPreviewsKt.ContactsTwoActionsGridPreview(this.$size, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
