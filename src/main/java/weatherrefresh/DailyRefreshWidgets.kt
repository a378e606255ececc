package weatherrefresh

import android.content.Context
import com.talvarex.dev.somethingwidgets.widgets.sunrise.bigicon.SunriseBigIconWidget

/**
 * The periodic refresh's widget side (DailyMidnightWorker): which widgets need it, and redrawing
 * them once the fetches it started have stored their data.
 */
object DailyRefreshWidgets {
    /** The periodic work is worth scheduling only while a weather or sunrise widget is placed. */
    suspend fun shouldScheduleWork(context: Context): Boolean =
        WidgetRefresher.isAnyWidgetPlaced(context) || SunriseBigIconWidget.hasPlacedWidgets(context)

    suspend fun refreshWidgets(context: Context) {
        WidgetRefresher.updateAllWidgets(context)
    }
}
