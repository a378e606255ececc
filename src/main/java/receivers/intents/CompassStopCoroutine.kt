/*
 * Resets compass widgets to CompassState.DEFAULT by looking up the Glance ids of the basic and
 * minimal compass widgets and calling each type's update-all routine for every id found.
 */
package receivers.intents

import androidx.glance.appwidget.GlanceAppWidgetManager
import app.widgets.compass.CompassState
import com.talvarex.dev.somethingwidgets.service.SupervisorService
import com.talvarex.dev.somethingwidgets.widgets.compass.basic.CompassBasicWidget
import com.talvarex.dev.somethingwidgets.widgets.compass.minimal.CompassMinimalWidget

class CompassStopCoroutine(private val service: SupervisorService) {
    suspend fun run() {
        val basicIds = GlanceAppWidgetManager(service.applicationContext)
            .getGlanceIds(CompassBasicWidget::class.java)
        val minimalIds = GlanceAppWidgetManager(service.applicationContext)
            .getGlanceIds(CompassMinimalWidget::class.java)

        // The lambda ignores the id, so the same update-all call repeats once per placed widget
        // and is skipped when none is placed.
        basicIds.forEach {
            CompassBasicWidget.updateAllWithColor(service.applicationContext, CompassState.DEFAULT)
        }
        minimalIds.forEach {
            CompassMinimalWidget.updateWidgetsTheme(service.applicationContext, CompassState.DEFAULT)
        }
    }
}
