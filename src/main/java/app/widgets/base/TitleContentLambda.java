/*
 * Restart lambda that replays ConfigTitleKt.ConfigTitle with the captured title when Compose
 * recomposes it.
 */
package app.widgets.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleContentLambda implements Function2 {
    public final String $title;
    public final int $$changed;

    public TitleContentLambda(String str, int i) {
        this.$title = str;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored flags is set, e.g. 0 becomes 1, and the int passed in by Compose is
        // ignored.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ConfigTitleKt.ConfigTitle(this.$title, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
