/*
 * Holds the AppInfo, icon transformer, enabled flag, callback and changed flags of one AppIcon
 * call. invoke replays that call and ignores the int the composer passes.
 */
package folder.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.picker.ui.AppInfo;
import app.widget.IconPackManager;

// Restarts AppIcon with the captured arguments on recomposition.
public final class StateContentRenderer implements kotlin.jvm.functions.Function2 {
    public final AppInfo state;
    public final IconPackManager.IconTransformer config;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int changed;

    public StateContentRenderer(AppInfo state, IconPackManager.IconTransformer config, boolean enabled, kotlin.jvm.functions.Function1 onChange, int changed) {
        this.state = state;
        this.config = config;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 of the stored flags forces AppIcon to run on the replay instead of
        // skipping. updateChangedFlags adjusts the remaining bits for the new call.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        FolderIconsKt.AppIcon(state, config, enabled, onChange, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
