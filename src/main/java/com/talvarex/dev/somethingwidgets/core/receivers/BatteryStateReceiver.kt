/*
 * Turns each battery broadcast into one battery reading on a background coroutine, then pushes it
 * to the battery widgets and after that to the control-center grid widget.
 */
package com.talvarex.dev.somethingwidgets.core.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.battery.BatteryInfo

import com.talvarex.dev.somethingwidgets.widgets.controls.grid.ControlCenterGridWidget

import battery.manager.BatteryWidgets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BatteryStateReceiver : BroadcastReceiver() {

    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        scope.launch {
            // The intent is passed on as received, even if null, and this single reading feeds
            // both widget updates below.
            val batteryInfo = BatteryInfo.BatteryInfoReader.read(context, intent)
            BatteryWidgets.updateAll(context, batteryInfo)
            ControlCenterGridWidget.updateAllWidgets(context, batteryInfo)
        }
    }

}
