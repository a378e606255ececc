package extensions

import android.appwidget.AppWidgetManager
import android.content.Intent

/**
 * The app widget id an intent carries; INVALID_APPWIDGET_ID (0) when it carries none.
 */
val Intent.appWidgetId: Int
    get() = getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
