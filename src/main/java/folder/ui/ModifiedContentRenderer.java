package folder.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

// Restarts IconContainer with the captured arguments on recomposition.
public final class ModifiedContentRenderer implements M3.p_2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final M3.q_2 content;
    public final int changed;

    public ModifiedContentRenderer(Modifier modifier, boolean enabled, M3.q_2 content, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces IconContainer to run again on restart. The arguments are the ones captured
        // when this renderer was built, not current values.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        FolderIconsKt.IconContainer(modifier, enabled, content, composer, i);
        return x3.C_2.a;
    }
}
