/*
 * Restart lambda for AsyncPhotoViewerKt.AsyncPhotoViewer. It captures every argument of one call:
 * the model, keys, content scale, modifier, result callback and content slot. It replays them when
 * the scope recomposes.
 */
package pickers.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ImageRecomposer implements Function2 {
    public final Object model;
    /**
     * The array reference is kept as given. Changes made to its elements after construction appear
     * in the replayed call.
     */
    public final Object[] keys;
    public final ContentScale contentScale;
    public final Modifier modifier;
    public final Function1 onResult;
    public final Function3 content;
    public final int changed;

    public ImageRecomposer(Object model, Object[] keys, ContentScale contentScale, Modifier modifier, Function1 onResult, Function3 content, int changed) {
        this.model = model;
        this.keys = keys;
        this.contentScale = contentScale;
        this.modifier = modifier;
        this.onResult = onResult;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The arguments follow the constructor's order. Only the flags differ: the captured value
        // gets its lowest bit set and goes through updateChangedFlags, while the flags given to
        // invoke are ignored.
        AsyncPhotoViewerKt.AsyncPhotoViewer(this.model, this.keys, this.contentScale, this.modifier, this.onResult, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
