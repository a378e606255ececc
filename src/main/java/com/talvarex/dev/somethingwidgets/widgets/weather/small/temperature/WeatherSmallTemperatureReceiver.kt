/*
 * Registers WeatherSmallTemperatureWidget as this receiver's Glance widget and adds one step to
 * the host's options-changed callback. After the base receiver has handled new options, it calls
 * WeatherSmallTemperatureWidget.updateAllWidgets on an IO coroutine.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.temperature

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherSmallTemperatureReceiver : BaseAppWidgetReceiver() {
    /**
     * The receiver owns this scope, and the launch below runs on it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override val glanceAppWidget: GlanceAppWidget = WeatherSmallTemperatureWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // The base handling runs first, so the update below starts only after it returns.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // The update is launched and not awaited, so the callback returns first; only the context
        // is passed, not appWidgetId.
        scope.launch { WeatherSmallTemperatureWidget.updateAllWidgets(context) }
    }
}
