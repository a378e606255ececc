package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.photos.model.PhotoFolder;

import M3.a_2;
import M3.l;
import M3.p_2;

import x3.C_2;

import java.util.Set;

/**
 * Restart lambda for PhotoSourcePicker. It holds its arguments so the picker can be redrawn on
 * recomposition.
 */
public final class PhotoSourcePickerLambda implements p_2 {
    public final PhotoFolder folder;
    public final Set selectedUris;
    public final l onSelect;
    public final a_2 onAdd;
    public final a_2 onDone;
    public final int changed;

    public PhotoSourcePickerLambda(PhotoFolder folder, Set selectedUris, l onSelect, a_2 onAdd, a_2 onDone, int changed) {
        this.folder = folder;
        this.selectedUris = selectedUris;
        this.onSelect = onSelect;
        this.onAdd = onAdd;
        this.onDone = onDone;
        this.changed = changed;
    }

    /**
     * The incoming changed value is ignored. Bit 0 is OR-ed in so the picker runs rather than
     * skipping. onAdd and onDone share a type, so keep them in order.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        PermissionViewModel.PhotoSourcePicker(this.folder, this.selectedUris, this.onSelect, this.onAdd, this.onDone, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return C_2.a;
    }
}
