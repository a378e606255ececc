/*
 * Gathers the seven battery widget types behind one object so callers can treat them as a single
 * group. It offers a presence check that stops at the first type reporting instances, and two
 * update passes that reach every type in the same fixed order. All three functions suspend, so
 * they must be called from a coroutine, and each widget call is awaited before the next begins.
 */
package battery.manager

import android.content.Context
import app.battery.BatteryInfo
import com.talvarex.dev.somethingwidgets.widgets.battery.circleprogress.BatteryCircleProgressWidget
import com.talvarex.dev.somethingwidgets.widgets.battery.device.BatteryDeviceWidget
import com.talvarex.dev.somethingwidgets.widgets.battery.glow.TormeNixProgressWidget
import com.talvarex.dev.somethingwidgets.widgets.battery.smallprogressbar.BatterySmallProgressbarWidget
import com.talvarex.dev.somethingwidgets.widgets.battery.textarc.BatteryTextArcWidget
import com.talvarex.dev.somethingwidgets.widgets.battery.verticaldots.BatteryVerticalDotsWidget
import com.talvarex.dev.somethingwidgets.widgets.battery.withdeviceicon.BatteryWithDeviceIconWidget

internal object BatteryWidgets {
    /**
     * Returns true at the first type that reports instances, so the checks after it are skipped.
     * It returns false only when all seven report none.
     */
    suspend fun isAnyWidgetEnabled(context: Context): Boolean {
        if(BatteryWithDeviceIconWidget.hasWidgets(context)){
            return true
        }
        if(BatteryCircleProgressWidget.hasWidgets(context)){
            return true
        }
        if(BatteryVerticalDotsWidget.isAnyWidgetEnabled(context)){
            return true
        }
        if(TormeNixProgressWidget.hasWidgets(context)){
            return true
        }
        if(BatterySmallProgressbarWidget.hasWidgets(context)){
            return true
        }
        if(BatteryDeviceWidget.hasWidgets(context)) {
            return true
        }
        if(BatteryTextArcWidget.hasGlanceInstances(context)) {
            return true
        }
        return false
    }

    /**
     * Behaves the same as the overload below called with a null batteryInfo; each widget decides
     * what null means for it.
     */
    suspend fun updateAll(context: Context) {
        BatteryWithDeviceIconWidget.updateAll(context, null)
        BatteryCircleProgressWidget.updateAllWidgets(context, null)
        BatteryVerticalDotsWidget.update(context, null)
        TormeNixProgressWidget.updateAllWidgets(context, null)
        BatterySmallProgressbarWidget.updateAllWidgets(context, null)
        BatteryDeviceWidget.updateAll(context,null)
        BatteryTextArcWidget.updateAllWidgets(context, null)
    }

    /**
     * Passes the same batteryInfo, which may be null, to every type in order. If one call throws,
     * the widgets after it are not updated.
     */
    suspend fun updateAll(context: Context, batteryInfo: BatteryInfo?) {
        BatteryWithDeviceIconWidget.updateAll(context, batteryInfo)
        BatteryCircleProgressWidget.updateAllWidgets(context, batteryInfo)
        BatteryVerticalDotsWidget.update(context, batteryInfo)
        TormeNixProgressWidget.updateAllWidgets(context, batteryInfo)
        BatterySmallProgressbarWidget.updateAllWidgets(context, batteryInfo)
        BatteryDeviceWidget.updateAll(context, batteryInfo)
        BatteryTextArcWidget.updateAllWidgets(context, batteryInfo)
    }
}
