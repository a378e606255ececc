/*
 * Keeps the suspended state of TormeNixProgressWidget.Companion.isAnyWidgetEnabled, which has one
 * suspension point. When resumed, it records the outcome, sets the top bit of label and re-enters
 * isAnyWidgetEnabled with itself as the continuation, so the method resumes from the state held
 * here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.battery.glow

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
  c = "com.talvarex.dev.somethingwidgets.widgets.battery.glow.TormeNixProgressWidget\$Companion",
  f = "TormeNixProgressWidget.kt",
  l = [71],
  m = "isAnyWidgetEnabled",
)
internal class TormeNixProgressIsAnyWidgetEnabledContinuation(
  val companion: TormeNixProgressWidget.Companion,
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
