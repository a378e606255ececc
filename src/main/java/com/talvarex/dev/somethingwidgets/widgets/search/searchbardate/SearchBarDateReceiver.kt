package com.talvarex.dev.somethingwidgets.widgets.search.searchbardate

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import com.talvarex.dev.somethingwidgets.widgets.base.BaseAppWidgetReceiver
import kotlinx.coroutines.runBlocking

class SearchBarDateReceiver : BaseAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = SearchBarDateWidget()

    // The widget has no configure screen, so its state is written here, before Glance draws it for an
    // update or a new size.
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        runBlocking { SearchBarDateWidget.updateAll(context) }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        runBlocking { SearchBarDateWidget.updateAll(context) }
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }
}
