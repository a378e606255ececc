/*
 * Restart entry for the ConfigContent composable. It captures every argument of one ConfigContent
 * call (the folder, the selected URI list, grid and multi-select flags, four callbacks, shape,
 * title and modifier) plus two words of changed flags. On invoke it calls
 * ConfigComposables.ConfigContent again with the same values and the composer it is given.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.photos.model.AspectRatio;
import app.photos.model.PhotoFolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import java.util.List;

public final class ConfigContentLambda implements Function2 {
    public final PhotoFolder folder;
    public final Function0 onBack;
    public final List selectedUris;
    public final boolean showGrid;
    public final boolean allowMultiple;
    public final Function0 onSelect;
    public final Function0 onConfirm;
    public final Function0 onClear;
    public final Function1 onRemove;
    public final AspectRatio shape;
    public final String title;
    public final Modifier modifier;
    /**
     * Two flag words are kept because ConfigContent receives two changed-flag ints, and each must
     * be handed back in its own position.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public ConfigContentLambda(PhotoFolder folder, Function0 onBack, List selectedUris, boolean showGrid, boolean allowMultiple, Function0 onSelect, Function0 onConfirm, Function0 onClear, Function1 onRemove, AspectRatio shape, String title, Modifier modifier, int changedFlags, int changedFlags2) {
        this.folder = folder;
        this.onBack = onBack;
        this.selectedUris = selectedUris;
        this.showGrid = showGrid;
        this.allowMultiple = allowMultiple;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onClear = onClear;
        this.onRemove = onRemove;
        this.shape = shape;
        this.title = title;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the first flags word gets bit 0 set before updateChangedFlags; the second goes
        // through updateChangedFlags unchanged, and the incoming changedArg is discarded.
        ConfigComposables.ConfigContent(this.folder, this.onBack, this.selectedUris, this.showGrid, this.allowMultiple, this.onSelect, this.onConfirm, this.onClear, this.onRemove, this.shape, this.title, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
