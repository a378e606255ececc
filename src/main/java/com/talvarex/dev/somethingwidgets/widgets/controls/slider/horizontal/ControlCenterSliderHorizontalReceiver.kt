package com.talvarex.dev.somethingwidgets.widgets.controls.slider.horizontal

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ControlCenterSliderHorizontalReceiver : BaseAppWidgetReceiver() {
    private val scope = CoroutineScope(Dispatchers.IO)
    private val widget = ControlCenterSliderHorizontalWidget()
    override val glanceAppWidget: GlanceAppWidget
        get() = widget

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A resize changes the size the Exact layout is computed from; every instance is redrawn.
        scope.launch {
            ControlCenterSliderHorizontalWidget.update(context)
        }
    }
}
