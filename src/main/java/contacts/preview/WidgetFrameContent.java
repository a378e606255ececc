/*
 * Composable restart lambda that calls the square contacts preview again with the captured size,
 * changed flags and contacts count.
 */
package contacts.preview;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class WidgetFrameContent implements Function2 {
    public final float $size;
    public final int $$changed;
    public final int $contactsCount;

    public WidgetFrameContent(float size, int changed, int contactsCount) {
        this.$size = size;
        this.$$changed = changed;
        this.$contactsCount = contactsCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets bit 0 on the captured flags; the incoming int is only cast, so a null or
        // non-Integer argument throws.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Contacts count goes last, after the composer and flags.
        ContactsSquarePreviewsKt.ContactsTwoActionsSquarePreview(this.$size, composer, updateChangedFlags, this.$contactsCount);
        return Unit.INSTANCE;
    }
}
