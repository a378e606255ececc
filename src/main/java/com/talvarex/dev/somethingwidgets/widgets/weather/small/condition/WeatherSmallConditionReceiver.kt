/*
 * Handles option changes, such as a resize, for the small weather condition widget. It passes them
 * to the base receiver and then calls updateAll on a background coroutine, so the widget is
 * redrawn for the new options.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.condition

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherSmallConditionReceiver : BaseAppWidgetReceiver() {
    /**
     * Dispatchers.IO keeps the update work off the main thread, which runs the broadcast
     * callbacks.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val widget = WeatherSmallConditionWidget()
    override val glanceAppWidget: GlanceAppWidget = widget

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // launch returns at once, so the callback ends before the redraw finishes.
        scope.launch {
            WeatherSmallConditionWidget.updateAll(context)
        }
    }
}
