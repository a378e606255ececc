/*
 * Restart entry for PermissionViewModel.PhotoSourcePicker: it stores the folder, selected URI set,
 * selection callback, add and done callbacks and the changed flags from one call, and replays that
 * call on the composer passed to invoke.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.photos.model.PhotoFolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.Set;

public final class PhotoSourcePickerLambda implements Function2 {
    public final PhotoFolder folder;
    /**
     * The set is stored by reference, so the picker receives the same set object that was passed
     * to the constructor.
     */
    public final Set selectedUris;
    public final Function1 onSelect;
    public final Function0 onAdd;
    public final Function0 onDone;
    public final int changed;

    public PhotoSourcePickerLambda(PhotoFolder folder, Set selectedUris, Function1 onSelect, Function0 onAdd, Function0 onDone, int changed) {
        this.folder = folder;
        this.selectedUris = selectedUris;
        this.onSelect = onSelect;
        this.onAdd = onAdd;
        this.onDone = onDone;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the saved flags matter here: changedArg is discarded, and the saved value has bit 0
        // set before updateChangedFlags.
        PermissionViewModel.PhotoSourcePicker(this.folder, this.selectedUris, this.onSelect, this.onAdd, this.onDone, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
