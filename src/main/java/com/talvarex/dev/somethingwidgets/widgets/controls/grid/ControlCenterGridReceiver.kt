/*
 * Widget receiver for ControlCenterGridWidget. When a widget's options change, for example after a
 * resize, it refreshes every grid widget, not only the one with appWidgetId, in a coroutine on the
 * IO dispatcher.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls.grid

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ControlCenterGridReceiver : BaseAppWidgetReceiver() {

    override val glanceAppWidget: ControlCenterGridWidget = ControlCenterGridWidget()
    /**
     * One scope per receiver instance, shared by every refresh launched below.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        scope.launch {
            ControlCenterGridWidget.updateAllWidgets(context, null)
        }
    }
}
