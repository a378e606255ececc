/*
 * Android app widget receiver that gives its base class one WeatherDailyWidget instance, made
 * along with the receiver. On each options change, it runs the base handling first and then
 * launches WeatherDailyWidget.updateAll in a coroutine on the IO dispatcher.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.daily

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherDailyReceiver : BaseAppWidgetReceiver() {
    private val scope = CoroutineScope(Dispatchers.IO)
    private val widget = WeatherDailyWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // launch does not wait, so this callback returns before updateAll runs.
        scope.launch {
            WeatherDailyWidget.updateAll(context)
        }
    }

}
