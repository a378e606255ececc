/*
 * Restart lambda that redraws a help item with the captured title and subtitle when Compose
 * re-invokes it.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledRecomposeContent implements Function2 {

    public final String title;
    public final String subtitle;
    public final int flags;

    public TitledRecomposeContent(int flags,
                                  String title,
                                  String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object c, Object a2) {
        Composer composer = (Composer) c;
        ((Integer) a2).intValue();

        // Ignores the incoming mask and forces the restart by setting bit 1 on the captured flags;
        // for example, 2 becomes 3.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        HelpItemViewKt.helpItemView(title, subtitle, composer, updated);
        return Unit.INSTANCE;
    }
}
