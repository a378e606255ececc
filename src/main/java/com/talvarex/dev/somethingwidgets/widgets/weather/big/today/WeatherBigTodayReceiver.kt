/*
 * Package for the big today weather widget. Its receiver hands the base receiver a single
 * WeatherBigTodayWidget, and after a widget's options change it launches
 * WeatherBigTodayWidget.updateAll on an IO coroutine.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.today

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherBigTodayReceiver : BaseAppWidgetReceiver() {

    /**
     * The IO dispatcher keeps the refresh off the thread that delivers the broadcast.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    /**
     * The getter above returns this same instance on every read.
     */
    private val widget: WeatherBigTodayWidget = WeatherBigTodayWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        // The base handling finishes before the asynchronous refresh starts.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Updates the widgets after their options change.
        scope.launch {
            WeatherBigTodayWidget.updateAll(context)
        }
    }
}
