/*
 * On widget option changes, runs the base receiver's handling first, then launches this package's
 * OptionsChangedUpdate on an IO coroutine, which calls WeatherBigCurrentWidget.updateAll with the
 * receiver's context.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.current

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeatherBigCurrentReceiver : BaseAppWidgetReceiver() {

    private val scope = CoroutineScope(Dispatchers.IO)
    override val glanceAppWidget: GlanceAppWidget = WeatherBigCurrentWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // OptionsChangedUpdate implements suspend (CoroutineScope) -> Unit, so an instance can
        // serve directly as the launch block.
        scope.launch(block = OptionsChangedUpdate(context))
    }
}
