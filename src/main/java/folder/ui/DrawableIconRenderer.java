/*
 * Holds the modifier, drawable, size and changed flags of one ThemedAppIcon call. The int the
 * composer passes to invoke is discarded, and only the stored changed value feeds the flags.
 */
package folder.ui;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

// Restarts ThemedAppIcon with the captured arguments on recomposition.
public final class DrawableIconRenderer implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final Drawable drawable;
    public final float size;
    public final int changed;

    public DrawableIconRenderer(Modifier modifier, Drawable drawable, float size, int changed) {
        this.modifier = modifier;
        this.drawable = drawable;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 forces the replayed ThemedAppIcon to run instead of skipping.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FolderIconsKt.ThemedAppIcon(modifier, drawable, size, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
