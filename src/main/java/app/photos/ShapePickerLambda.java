/*
 * Restart entry for the ShapePicker composable. It keeps the navigation item, current shape,
 * title, width, height, modifier, three-argument onPick callback and changed flags of one call,
 * and calls ConfigComposables.ShapePicker again with them and the supplied composer.
 */
package app.photos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.photos.model.AspectRatio;
import app.photos.model.NavigationItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class ShapePickerLambda implements Function2 {
    public final NavigationItem config;
    public final AspectRatio shape;
    public final String title;
    public final float width;
    public final float height;
    public final Modifier modifier;
    /**
     * onPick takes three arguments; it is only stored and forwarded here, never called.
     */
    public final Function3 onPick;
    public final int changed;

    public ShapePickerLambda(NavigationItem config, AspectRatio shape, String title, float width, float height, Modifier modifier, Function3 onPick, int changed) {
        this.config = config;
        this.shape = shape;
        this.title = title;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.onPick = onPick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set in the saved flags before updateChangedFlags, and the caller's changedArg
        // is not used.
        ConfigComposables.ShapePicker(this.config, this.shape, this.title, this.width, this.height, this.modifier, this.onPick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
