package com.talvarex.dev.somethingwidgets.widgets.moon

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoonPhaseReceiver : BaseAppWidgetReceiver() {

    private val scope = CoroutineScope(Dispatchers.IO)

    override val glanceAppWidget: GlanceAppWidget = MoonPhaseWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The widget has no configure screen, so its state is written here.
        scope.launch { MoonPhaseWidget.update(context) }
    }
}
