/*
 * Keeps the suspended state of BatterySmallProgressbarWidget.Companion.isAnyWidgetEnabled, which
 * suspends at one point. When resumed, invokeSuspend stores the outcome in result, sets the top
 * bit of label and calls isAnyWidgetEnabled again with this object, so the method resumes from
 * what it saved here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.battery.smallprogressbar

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
  c = "com.talvarex.dev.somethingwidgets.widgets.battery.smallprogressbar.BatterySmallProgressbarWidget\$Companion",
  f = "BatterySmallProgressbarWidget.kt",
  l = [64],
  m = "isAnyWidgetEnabled",
)
internal class BatterySmallProgressbarIsAnyWidgetEnabledContinuation(
  val companion: BatterySmallProgressbarWidget.Companion,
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
