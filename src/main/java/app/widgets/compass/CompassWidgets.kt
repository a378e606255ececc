/*
 * Groups the basic and minimal compass widget types, so callers can check whether either has
 * instances and refresh both at once.
 */
package app.widgets.compass

import android.content.Context
import com.talvarex.dev.somethingwidgets.widgets.compass.basic.CompassBasicWidget
import com.talvarex.dev.somethingwidgets.widgets.compass.minimal.CompassMinimalWidget

object CompassWidgets {
    
    /**
     * Check if any compass widget is enabled
     */
    suspend fun isAnyWidgetEnabled(context: Context): Boolean {
        val basicWidgetEnabled = CompassBasicWidget.hasWidgets(context)
        val minimalWidgetEnabled = CompassMinimalWidget.hasPinnedWidgets(context)
        // Both checks run before combining, so the minimal check runs even when basic widgets
        // exist.
        return basicWidgetEnabled || minimalWidgetEnabled
    }
    
    /**
     * Update all compass widgets
     */
    suspend fun updateAll(context: Context) {
        CompassBasicWidget.updateAll(context)
        CompassMinimalWidget.updateAllWidgets(context)
    }
}
