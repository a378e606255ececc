/*
 * Restart entry for the PhotoPreview composable. It keeps the navigation item, shape, title,
 * width, height, modifier and changed flags of one call, so ConfigComposables.PhotoPreview can be
 * run again with identical arguments on the composer it is given.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.photos.model.AspectRatio;
import app.photos.model.NavigationItem;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PhotoPreviewLambda implements Function2 {
    public final NavigationItem config;
    public final AspectRatio shape;
    public final String title;
    /**
     * Width and height are passed through unchanged; this class does not check or scale them.
     */
    public final float width;
    public final float height;
    public final Modifier modifier;
    public final int changed;

    public PhotoPreviewLambda(NavigationItem config, AspectRatio shape, String title, float width, float height, Modifier modifier, int changed) {
        this.config = config;
        this.shape = shape;
        this.title = title;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // changedArg is read and dropped; the stored flags, with bit 0 set, go through
        // updateChangedFlags instead.
        ConfigComposables.PhotoPreview(this.config, this.shape, this.title, this.width, this.height, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
