/*
 * Package for the current-words weather widget. Its receiver hands the base receiver a single
 * WeatherCurrentWordsWidget, and after a widget's options change it launches
 * WeatherCurrentWordsWidget.updateAllWidgets on an IO coroutine.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.words

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherCurrentWordsReceiver : BaseAppWidgetReceiver() {

    /**
     * The IO dispatcher keeps the refresh off the thread that delivers the broadcast.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    /**
     * The getter above returns this same instance on every read.
     */
    private val widget: WeatherCurrentWordsWidget = WeatherCurrentWordsWidget()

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
            WeatherCurrentWordsWidget.updateAllWidgets(context)
        }
    }
}
