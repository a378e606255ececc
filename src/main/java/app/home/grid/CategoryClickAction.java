package app.home.grid;

import com.talvarex.dev.somethingwidgets.ui.WidgetCategory;

import M3.a_2;
import M3.l;
import x3.C_2;

/**
 * Binds one category to the shared click handler, so each tile forwards its own WidgetCategory
 * when invoked.
 */
public final class CategoryClickAction implements a_2 {

    public final l onCategoryClick;

    public final WidgetCategory category;

    public CategoryClickAction(l onCategoryClick, WidgetCategory category) {
        this.onCategoryClick = onCategoryClick;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        this.onCategoryClick.invoke(this.category);
        return C_2.a;
    }
}
