/*
 * Receives updates for the big-icon sunrise widget and hands them to the shared base receiver,
 * backed by one SunriseBigIconWidget instance. After the base handling of an options change, such
 * as a resize, it launches an update of all instances on an IO coroutine.
 */
package com.talvarex.dev.somethingwidgets.widgets.sunrise.bigicon

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SunriseBigIconReceiver : BaseAppWidgetReceiver() {

    /**
     * This is a getter, so widget is read on each access and is not captured during construction.
     */
    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    val scope = CoroutineScope(Dispatchers.IO)

    val widget = SunriseBigIconWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Launched in scope so the callback returns without waiting for the update to finish.
        scope.launch { SunriseBigIconWidget.updateAll(context) }
    }
}
