/*
 * Restart lambda that redraws one widget category through the activity when Compose re-invokes it,
 * passing the same category, enabled flag and captured flags.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvarex.dev.somethingwidgets.MainActivity;
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composes widgetCategoryContent. */
public final class WidgetCategoryContent implements Function2 {

    public final MainActivity activity;
    public final WidgetCategory category;
    public final boolean enabled;
    public final int flags;

    public WidgetCategoryContent(MainActivity activity,
                                 WidgetCategory category,
                                 boolean enabled, int flags) {
        this.activity = activity;
        this.category = category;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a1, Object a2) {
        Composer composer = (Composer) a1;
        ((Integer) a2).intValue();

        // The force bit is ORed in so the restarted call runs; for example, flags 0 become 1
        // before updateChangedFlags adjusts them. The incoming mask is not consulted.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        activity.widgetCategoryContent(category, enabled, composer, updated);
        return Unit.INSTANCE;
    }
}
