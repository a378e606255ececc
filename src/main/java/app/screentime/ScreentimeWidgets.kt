package app.screentime

import android.content.Context
import com.talvarex.dev.somethingwidgets.widgets.screentime.face.ScreentimeFaceWidget
import com.talvarex.dev.somethingwidgets.widgets.screentime.progressbar.ScreentimeProgressbarWidget
import com.talvarex.dev.somethingwidgets.widgets.screentime.text.ScreentimeTextWidget

/**
 * This class manages all Screentime widget updates, as well as how to check if they should be enabled.
 */
object ScreentimeWidgets {

    /**
     * Asks the text, progressbar and face widgets in turn and stops at the first one that reports true.
     */
    suspend fun isAnyWidgetEnabled(context: Context) = ScreentimeTextWidget.hasPlacedWidgets(context) ||
            ScreentimeProgressbarWidget.hasWidgetInstances(context) ||
            ScreentimeFaceWidget.isAnyWidgetEnabled(context)

    /**
     * Updates the text, progressbar and face widgets, in that order.
     */
    suspend fun updateAll(context: Context) {
        // Each update finishes before the next starts, so an exception here skips the progressbar
        // and face updates. The later isAnyWidgetEnabled check short-circuits, so widgets after
        // the first true are never queried.
        ScreentimeTextWidget.updateAllWidgets(context)
        ScreentimeProgressbarWidget.updateAllWidgets(context)
        ScreentimeFaceWidget.update(context)
    }
}
