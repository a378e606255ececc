/*
 * Writes one BatteryInfo snapshot into a widget's DataStore preferences, as a suspend lambda that
 * takes MutablePreferences and a continuation. The instance built with widgetState is a template.
 * invoke calls create to copy it with the preferences bound, then runs invokeSuspend on the copy.
 * That call stores the percentage and the charging flag and returns Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.battery.device

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import app.battery.BatteryInfo
import app.widgets.base.PreferenceKeys

@DebugMetadata(
  c = "com.talvarex.dev.somethingwidgets.widgets.battery.device.BatteryDeviceWidget\$Companion\$update\$2\$1",
  f = "BatteryDeviceWidget.kt",
  l = [],
  m = "invokeSuspend",
)
internal class BatteryDeviceUpdatePreferencesAction(
  val widgetState: BatteryInfo,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<MutablePreferences, Continuation<Unit>, Any?> {
  var preferences: MutablePreferences? = null
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    // A fresh copy for each call keeps one edit's preferences apart from the next when the
    // template is reused.
    val action = BatteryDeviceUpdatePreferencesAction(widgetState, completion as Continuation<Any?>?)
    action.preferences = value as MutablePreferences?
    return action as Continuation<Unit>
  }

  override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
    return (create(p1, p2) as BatteryDeviceUpdatePreferencesAction).invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(o: Result<Any?>): Any? {
    // Only create sets this field, so invokeSuspend must run on a copy made by create; on the
    // template it throws NullPointerException.
    val preferences = this.preferences!!
    val widgetConfig: Preferences.Key<String> = PreferenceKeys.widgetConfig
    val batteryPercentage: Preferences.Key<Int> = PreferenceKeys.batteryPercentage
    var i = widgetState.percentage
    // For a BatteryInfo with percentage 57 and charging true, the edit leaves batteryPercentage at
    // 57 and isBatteryCharging at true.
    preferences[batteryPercentage] = i
    val isBatteryCharging: Preferences.Key<Boolean> = PreferenceKeys.isBatteryCharging
    var b = widgetState.charging
    preferences[isBatteryCharging] = b
    return Unit
  }
}
