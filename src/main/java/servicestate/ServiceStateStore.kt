package servicestate

import android.appwidget.AppWidgetManager
import android.content.Context

/**
 * Whether the supervisor service should run: it is wanted while any of the app's widgets is
 * placed. The last decision is kept in the "service_state" preferences.
 */
object ServiceStateStore {
    private const val PREFS = "service_state"

    fun isStartRequested(context: Context): Boolean {
        val manager = AppWidgetManager.getInstance(context) ?: return false
        return manager.installedProviders
            .filter { it.provider.packageName == context.packageName }
            .any { manager.getAppWidgetIds(it.provider).isNotEmpty() }
    }

    fun recordServiceState(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean("started", isStartRequested(context))
            .putLong("recorded_at", System.currentTimeMillis())
            .apply()
    }
}
