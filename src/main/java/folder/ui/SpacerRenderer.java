/*
 * Restart lambda that replays AppsFolderWidgetPreview with the stored spacing, changed flags and
 * extra flag when its scope recomposes.
 */
package folder.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SpacerRenderer implements kotlin.jvm.functions.Function2 {
    public final float spacing;
    public final int changed;
    /**
     * Passed as the last argument, after the composer and the changed flags.
     */
    public final int flag;

    public SpacerRenderer(float spacing, int changed, int flag) {
        this.spacing = spacing;
        this.changed = changed;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 forces the replay to run instead of skipping.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AppsFolderWidgetPreviewKt.AppsFolderWidgetPreview(spacing, composer, i, flag);
        return kotlin.Unit.INSTANCE;
    }
}
