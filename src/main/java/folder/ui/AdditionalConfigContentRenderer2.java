/*
 * Restart lambda. When Compose recomposes the scope, invoke calls the activity's
 * AdditionalConfigContent again with the captured modifier and changed flags, and ignores the int
 * it is passed.
 */
package folder.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity;

public final class AdditionalConfigContentRenderer2 implements kotlin.jvm.functions.Function2 {
    public final AppsFolderConfigActivity activity;
    public final Modifier modifier;
    public final int changed;

    public AdditionalConfigContentRenderer2(AppsFolderConfigActivity activity, Modifier modifier, int changed) {
        this.activity = activity;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i2 = AppsFolderConfigActivity.DEFAULT_VALUE;
        // OR-ing in bit 0 forces the restarted call to recompose instead of skipping.
        // updateChangedFlags then adapts the saved flags for the new call.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        activity.AdditionalConfigContent(modifier, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
