/*
 * Restart lambda that replays a DefaultAppIcon call with its stored modifier, drawable, size, tint
 * and changed flags when Compose recomposes the scope.
 */
package folder.ui;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class DrawableRenderer implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final Drawable drawable;
    public final float size;
    /**
     * Passed through unchanged to DefaultAppIcon as its long tint argument.
     */
    public final long tint;
    public final int changed;

    public DrawableRenderer(Modifier modifier, Drawable drawable, float size, long tint, int changed) {
        this.modifier = modifier;
        this.drawable = drawable;
        this.size = size;
        this.tint = tint;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces the replay to recompose. The int given to invoke is not used.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FolderIconsKt.DefaultAppIcon(modifier, drawable, size, tint, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
