/*
 * Restart entry for the PhotoList composable: it captures the album list, selection callback,
 * shape, title, width, modifier and changed flags from one call, and runs
 * ConfigComposables.PhotoList again with exactly those values when the composer invokes it.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.photos.model.AspectRatio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;

public final class PhotoListLambda implements Function2 {
    /**
     * The list is kept by reference, so PhotoList sees the same list object that was passed to the
     * constructor.
     */
    public final List albums;
    public final Function1 onSelect;
    public final AspectRatio shape;
    public final String title;
    public final float width;
    public final Modifier modifier;
    public final int changed;

    public PhotoListLambda(List albums, Function1 onSelect, AspectRatio shape, String title, float width, Modifier modifier, int changed) {
        this.albums = albums;
        this.onSelect = onSelect;
        this.shape = shape;
        this.title = title;
        this.width = width;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The stored flags, not changedArg, drive the rerun; bit 0 is set in them before they go
        // through updateChangedFlags.
        ConfigComposables.PhotoList(this.albums, this.onSelect, this.shape, this.title, this.width, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
