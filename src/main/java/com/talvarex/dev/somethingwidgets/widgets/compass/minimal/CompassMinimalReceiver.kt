/*
 * Glance receiver for the minimal compass widget. It hands the framework one CompassMinimalWidget
 * instance. When a placed widget's options change, such as its size, it refreshes the widget on an
 * IO coroutine after the base receiver has handled the change.
 */
package com.talvarex.dev.somethingwidgets.widgets.compass.minimal

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompassMinimalReceiver : BaseAppWidgetReceiver() {

    private val scope = CoroutineScope(Dispatchers.IO)
    private val widget = CompassMinimalWidget()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Runs after super so the base handling finishes first, and it refreshes every instance of
        // this widget, not only appWidgetId.
        scope.launch { CompassMinimalWidget.updateAllWidgets(context) }
    }

    override val glanceAppWidget: GlanceAppWidget
        get() = widget
}
