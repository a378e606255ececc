/*
 * Holds the modifier, enabled flag, content lambda and changed flags of one IconContainer call, so
 * the recompose scope can replay that call.
 */
package folder.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

// Restarts IconContainer with the captured arguments on recomposition.
public final class ModifiedContentRenderer implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function3 content;
    public final int changed;

    public ModifiedContentRenderer(Modifier modifier, boolean enabled, kotlin.jvm.functions.Function3 content, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces the replay to run. The int supplied by the composer is discarded in favour
        // of the stored flags.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        FolderIconsKt.IconContainer(modifier, enabled, content, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
