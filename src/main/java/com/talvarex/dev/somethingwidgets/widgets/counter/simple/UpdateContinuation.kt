/*
 * Stores the local variables and resume point of CounterSimpleWidget.Companion.update so that the
 * suspending function can continue where it stopped. Each resumption records the awaited result
 * and re-enters update with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.counter.simple

import android.content.Context
import androidx.glance.GlanceId
import widget.config.WidgetConfigurationStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Holds the suspended state of CounterSimpleWidget.Companion.update between resumptions.
@DebugMetadata(
  f = "CounterSimpleWidget.kt",
  l = [50, 52, 55, 57, 62],
  m = "update",
  c = "com.talvarex.dev.somethingwidgets.widgets.counter.simple.CounterSimpleWidget${'$'}Companion"
)
class UpdateContinuation
  (val companion: CounterSimpleWidget.Companion, completion: Continuation<Any?>) :
  ContinuationImpl(completion) {
  var context: Context? = null
  var glanceState: WidgetConfigurationStore? = null
  var iterator: Iterator<*>? = null
  var glanceId: GlanceId? = null
  var widgetId: Int? = null
  var stateIndex = 0
  var widgetIndex = 0
  var result: Any? = null
  // Resume point inside update; invokeSuspend sets its top bit before each re-entry.
  var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // Keeps the outcome of the awaited call so update can read it after re-entry.
    this.result = result
    // The sign bit tells update that it is being resumed rather than called fresh.
    this.label = this.label or Integer.MIN_VALUE
    return companion.update(null, this)
  }
}
