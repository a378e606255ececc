package dailyupdate

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.updateAll
import com.talvarex.dev.somethingwidgets.widgets.sunrise.bigicon.SunriseBigIconWidget
import com.talvarex.dev.somethingwidgets.workers.DailyMidnightWorker
import com.talvarex.dev.somethingwidgets.workers.WeatherFetchWorker
import weatherrefresh.WidgetRefresher

/**
 * Redraws the location-bound sunrise widgets, which read their location and its sunrise times as
 * they draw.
 */
suspend fun refreshLocations(context: Context, worker: DailyMidnightWorker) {
    SunriseBigIconWidget().updateAll(context)
}

/**
 * Starts a weather fetch for every placed weather widget.
 */
suspend fun refreshWeather(context: Context, worker: DailyMidnightWorker) {
    val manager = GlanceAppWidgetManager(context)
    WidgetRefresher.getWidgetIds(context).forEach { glanceId ->
        WeatherFetchWorker.scheduleWorkOnceNow(context, manager.getAppWidgetId(glanceId))
    }
}
