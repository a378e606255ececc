/*
 * A widget receiver that gives the base receiver a WeatherSmallIconWidget to serve. When a
 * widget's options change, for example after a resize, it lets the base class handle the change
 * and then starts a widget update on an IO coroutine.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.icon

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherSmallIconReceiver : BaseAppWidgetReceiver() {
    /**
     * A background scope for the update, so onAppWidgetOptionsChanged returns without waiting for
     * it to finish.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val widget = WeatherSmallIconWidget()

    override val glanceAppWidget: GlanceAppWidget = widget

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // This runs after the base handling, and update is called through the class name with only
        // the context.
        scope.launch { WeatherSmallIconWidget.update(context) }
    }
}
