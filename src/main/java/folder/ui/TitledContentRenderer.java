/*
 * Restart lambda that replays FolderIconsKt.WiggleAnimation with the stored int and content lambda
 * when its scope recomposes.
 */
package folder.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitledContentRenderer implements kotlin.jvm.functions.Function2 {
    public final int titleRes;
    public final kotlin.jvm.functions.Function3 content;
    public final int changed;

    /**
     * Constructor argument order differs from field order: changed comes before content here.
     */
    public TitledContentRenderer(int titleRes, int changed, kotlin.jvm.functions.Function3 content) {
        this.titleRes = titleRes;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces the replay to run. The int passed to invoke is ignored.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FolderIconsKt.WiggleAnimation(titleRes, content, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
