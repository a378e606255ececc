/*
 * Captures a label, color and size. When invoked with a composer and flags, it draws the label
 * through CalendarSmallDaysWidget.drawLabel and returns its result.
 */
package widget.calendar;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import com.talvarex.dev.somethingwidgets.widgets.calendar.small.days.CalendarSmallDaysWidget;

public final class SmallDaysContentLambda implements Function2 {
    public final String label;
    public final long color;
    public final float size;

    public SmallDaysContentLambda(String label, long color, float size) {
        this.size = size;
        this.label = label;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Auto-unboxing here throws NullPointerException if the second argument is null.
        int _changed = (Integer) obj2;
        // Size is forwarded first, ahead of label and color, unlike the constructor's order.
        return CalendarSmallDaysWidget.drawLabel(this.size, this.label, this.color, composer, _changed);
    }
}
