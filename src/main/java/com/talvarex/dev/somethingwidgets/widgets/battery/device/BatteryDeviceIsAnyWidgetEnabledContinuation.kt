/*
 * Keeps the suspended state of BatteryDeviceWidget.Companion.isAnyWidgetEnabled, which has one
 * suspension point. On resume, invokeSuspend saves the outcome in result, sets the top bit of
 * label and calls isAnyWidgetEnabled again with this object as its continuation, so the call
 * carries on from the state stored here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.battery.device

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
  c = "com.talvarex.dev.somethingwidgets.widgets.battery.device.BatteryDeviceWidget\$Companion",
  f = "BatteryDeviceWidget.kt",
  l = [44],
  m = "isAnyWidgetEnabled",
)
internal class BatteryDeviceIsAnyWidgetEnabledContinuation(
  val companion: BatteryDeviceWidget.Companion,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  var result: Any? = null
  var label = 0
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Flags that this continuation is being resumed
    label = label or Int.MIN_VALUE
    return companion.isAnyWidgetEnabled(null, this)
  }
}
