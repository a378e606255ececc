/*
 * Receiver for the camera launcher widget. It gives the base receiver its Glance widget, and after
 * each update broadcast or size-option change it refreshes all camera launcher widgets on an IO
 * coroutine, so the callbacks return without waiting.
 */
package com.talvarex.dev.somethingwidgets.widgets.camera

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraLauncherReceiver : BaseAppWidgetReceiver() {

    private val scope = CoroutineScope(Dispatchers.IO)
    private val widget = CameraLauncherWidget()

    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    // The config screen's add sends an update once the label is saved; the label reaches the state here.
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Refreshes every camera launcher widget, not only appWidgetIds, after the base update has
        // run.
        scope.launch { CameraLauncherWidget.updateAllWidgets(context) }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Runs the same full refresh as onUpdate, here triggered by a size change.
        scope.launch {
            CameraLauncherWidget.updateAllWidgets(context)
        }
    }
}
