/*
 * Keeps the suspended state of TormeNixProgressWidget.Companion.update across its five suspension
 * points. Each resume stores the outcome in result and sets the top bit of label. It then
 * re-enters update with null arguments and this object as the continuation, and update reads the
 * values it needs from the fields below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.battery.glow

import android.content.Context
import androidx.glance.GlanceId
import java.util.Iterator
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata
import app.battery.BatteryInfo
import widget.config.WidgetConfigurationStore

@DebugMetadata(
  c = "com.talvarex.dev.somethingwidgets.widgets.battery.glow.TormeNixProgressWidget\$Companion",
  f = "TormeNixProgressWidget.kt",
  l = [77, 79, 82, 85, 90],
  m = "update",
)
internal class TormeNixProgressUpdateContinuation(
  val companion: TormeNixProgressWidget.Companion,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  /**
   * Values update needs again after a suspension: the context and battery info, the configuration
   * store, the iterator and the GlanceId it is on, a battery level, and the index and count of the
   * loop.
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
