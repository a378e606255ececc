package counter.widget.support

import android.content.Context

import com.talvarex.dev.somethingwidgets.widgets.counter.simple.CounterSimpleWidget
import com.talvarex.dev.somethingwidgets.widgets.counter.text.CounterTextWidget

object CounterWidgets {

    /**
     * Checks if any Counter widget (simple or text) is enabled.
     */
    suspend fun isAnyWidgetEnabled(context: Context): Boolean {
        // The || short-circuits: when a simple widget is enabled, text widgets are not checked.
        return CounterSimpleWidget.isAnyWidgetEnabled(context) ||
            CounterTextWidget.isAnyWidgetEnabled(context)
    }

    /**
     * Updates all Counter-related home screen widgets (simple and text).
     */
    suspend fun updateAll(context: Context) {
        // Runs in order: text widgets update only after simple widgets finish, and are skipped if
        // this call throws.
        CounterSimpleWidget.updateAllWidgets(context)
        CounterTextWidget.update(context)
    }
}
