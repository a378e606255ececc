/*
 * Keeps the suspended state of BatteryDeviceWidget.Companion.update across the five suspension
 * points its metadata lists. On resume, invokeSuspend stores the outcome and sets the top bit of
 * label. It then calls update with both arguments null and this object as the continuation, so
 * update takes its inputs and loop position from these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.battery.device

import android.content.Context
import androidx.glance.GlanceId
import java.util.Iterator
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import app.battery.BatteryInfo
import widget.config.WidgetConfigurationStore

@DebugMetadata(
  c = "com.talvarex.dev.somethingwidgets.widgets.battery.device.BatteryDeviceWidget\$Companion",
  f = "BatteryDeviceWidget.kt",
  l = [50, 52, 56, 58, 63],
  m = "update",
)
internal class BatteryDeviceUpdateContinuation(
  val companion: BatteryDeviceWidget.Companion,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  /**
   * These fields hold update's locals while it is suspended: the context and battery info, the
   * configuration store, the iterator with its current GlanceId and level, and the loop counters.
   */
  var context: Context? = null
  var widgetState: BatteryInfo? = null
  var glanceState: WidgetConfigurationStore? = null
  var iterator: Iterator<*>? = null
  var glanceId: GlanceId? = null
  var batteryLevel: Int? = null
  var index = 0
  var count = 0
  var result: Any? = null
  var label = 0
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Flags that this continuation is being resumed
    label = label or Int.MIN_VALUE
    return companion.update(null, null, this)
  }
}
