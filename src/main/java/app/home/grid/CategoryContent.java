/*
 * Restart lambda that re-runs HomeScreenKt.CategorySection with the arguments captured at
 * construction. The incoming changed mask is unboxed and ignored; the saved mask gets bit 0 set
 * and passes through updateChangedFlags, so the restarted call is forced to compose, while the
 * defaults mask goes through untouched.
 */
package app.home.grid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvarex.dev.somethingwidgets.ui.WidgetCategory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CategoryContent implements Function2 {

    public final float size;

    public final WidgetCategory category;

    public final Function1 onCategoryClick;

    public final boolean flag;

    public final Function2 content;

    public final int changed;

    public final int defaults;

    public CategoryContent(float size, WidgetCategory category, Function1 onCategoryClick, boolean flag, Function2 content, int changed, int defaults) {
        this.size = size;
        this.category = category;
        this.onCategoryClick = onCategoryClick;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // Bit 0 forces execution; for example a saved mask of 6 becomes 7 before the update.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        HomeScreenKt.CategorySection(this.size, this.category, this.onCategoryClick, this.flag, this.content, (Composer) composerArg, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
