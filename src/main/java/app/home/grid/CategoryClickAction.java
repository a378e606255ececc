/*
 * Click callback bound to one category: invoking it passes the stored WidgetCategory to
 * onCategoryClick and returns Unit, so one instance per category lets a shared handler tell clicks
 * apart.
 */
package app.home.grid;

import com.talvarex.dev.somethingwidgets.ui.WidgetCategory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CategoryClickAction implements Function0 {

    public final Function1 onCategoryClick;

    public final WidgetCategory category;

    public CategoryClickAction(Function1 onCategoryClick, WidgetCategory category) {
        this.onCategoryClick = onCategoryClick;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        this.onCategoryClick.invoke(this.category);
        return Unit.INSTANCE;
    }
}
