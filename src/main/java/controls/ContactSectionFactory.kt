package controls

import android.content.Context
import com.talvarex.dev.somethingwidgets.widgets.controls.grid.ControlCenterGridWidget
import com.talvarex.dev.somethingwidgets.widgets.controls.single.ControlCenterSingleWidget

/**
 * Redraws the control-centre widgets that show Wi-Fi, hotspot, Bluetooth or DND state, after one
 * of those changed.
 */
object ContactSectionFactory {
    suspend fun refreshWidgets(context: Context) {
        ControlCenterSingleWidget.updateAll(context)
        ControlCenterGridWidget.updateAllWidgets(context, null)
    }
}
