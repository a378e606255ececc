package contacts.preview;

import M3.p_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import x3.C_2;

public final class WidgetFrameContent implements p_2 {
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
        // The incoming changed value is only cast; the captured flags, with bit 0 set, are used.
        // Note that contactsCount follows the flags in the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ContactsSquarePreviewsKt.ContactsTwoActionsSquarePreview(this.$size, composer, updateChangedFlags, this.$contactsCount);
        return C_2.a;
    }
}
