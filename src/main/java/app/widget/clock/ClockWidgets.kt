/*
 * Groups the nine clock widget types so that callers can ask whether any is placed and can refresh
 * them all with one call. Each call forwards the same Context to the widget class's own helper.
 */
package app.widget.clock

import android.content.Context
import com.talvarex.dev.somethingwidgets.widgets.clock.analog.petals.IxreNorPetalsWidget
import com.talvarex.dev.somethingwidgets.widgets.clock.analog.round.IxreNorRoundWidget
import com.talvarex.dev.somethingwidgets.widgets.clock.analog.square.IxreNorSquareWidget
import com.talvarex.dev.somethingwidgets.widgets.clock.digital.basic.ClockDigitalBasicWidget
import com.talvarex.dev.somethingwidgets.widgets.clock.digital.big.CalbeRiaWidget
import com.talvarex.dev.somethingwidgets.widgets.clock.digital.lockscreen.fourdotzero.bold.ClockDigitalLockscreenBoldWidget
import com.talvarex.dev.somethingwidgets.widgets.clock.digital.lockscreen.fourdotzero.light.ClockDigitalLockscreenLightWidget
import com.talvarex.dev.somethingwidgets.widgets.clock.digital.tworows.ClockDigitalTwoRowsWidget
import com.talvarex.dev.somethingwidgets.widgets.clock.digital.vertical.ClockDigitalVerticalWidget

object ClockWidgets {
    /**
     * Stops at the first type that reports true, so later types are not queried. The vertical
     * widget answers through hasAnyInstances instead of isAnyWidgetEnabled.
     */
    suspend fun isAnyWidgetEnabled(context: Context): Boolean =
        ClockDigitalBasicWidget.isAnyWidgetEnabled(context) ||
            CalbeRiaWidget.isAnyWidgetEnabled(context) ||
            ClockDigitalTwoRowsWidget.isAnyWidgetEnabled(context) ||
            IxreNorRoundWidget.isAnyWidgetEnabled(context) ||
            IxreNorSquareWidget.isAnyWidgetEnabled(context) ||
            IxreNorPetalsWidget.isAnyWidgetEnabled(context) ||
            ClockDigitalVerticalWidget.hasAnyInstances(context) ||
            ClockDigitalLockscreenBoldWidget.isAnyWidgetEnabled(context) ||
            ClockDigitalLockscreenLightWidget.isAnyWidgetEnabled(context)

    /**
     * Updates run one after another in this order, and each is awaited before the next starts. An
     * exception from one leaves the types after it unrefreshed.
     */
    suspend fun updateAll(context: Context) {
        ClockDigitalBasicWidget.updateNow(context)
        CalbeRiaWidget.updateAllWidgets(context)
        ClockDigitalTwoRowsWidget.updateNow(context)
        IxreNorRoundWidget.updateNow(context)
        IxreNorSquareWidget.updateNow(context)
        IxreNorPetalsWidget.updateNow(context)
        ClockDigitalVerticalWidget.updateAll(context)
        ClockDigitalLockscreenBoldWidget.updateNow(context)
        ClockDigitalLockscreenLightWidget.updateNow(context)
    }
}
