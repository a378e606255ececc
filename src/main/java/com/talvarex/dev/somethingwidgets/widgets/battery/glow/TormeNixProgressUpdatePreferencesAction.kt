/*
 * Saves a BatteryInfo snapshot into a widget's DataStore preferences, as a two-argument suspend
 * lambda. The constructed instance only carries widgetState. invoke has create copy it with the
 * given MutablePreferences attached, then runs invokeSuspend on that copy. The copy writes the
 * percentage and the charging flag and returns Unit straight away, never suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.battery.glow

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import app.battery.BatteryInfo
import app.widgets.base.PreferenceKeys

@DebugMetadata(
  c = "com.talvarex.dev.somethingwidgets.widgets.battery.glow.TormeNixProgressWidget\$Companion\$update\$2\$1",
  f = "TormeNixProgressWidget.kt",
  l = [],
  m = "invokeSuspend",
)
internal class TormeNixProgressUpdatePreferencesAction(
  val widgetState: BatteryInfo,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<MutablePreferences, Continuation<Unit>, Any?> {
  var preferences: MutablePreferences? = null
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    // A new instance for every call keeps the preferences of one edit from being seen by another
    // when the template is used again.
    val action = TormeNixProgressUpdatePreferencesAction(widgetState, completion as Continuation<Any?>?)
    action.preferences = value as MutablePreferences?
    return action as Continuation<Unit>
  }

  override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
    return (create(p1, p2) as TormeNixProgressUpdatePreferencesAction).invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(o: Result<Any?>): Any? {
    // The field is set only in create; calling invokeSuspend on the uncopied template throws
    // NullPointerException here.
    val preferences = this.preferences!!
    val widgetConfig: Preferences.Key<String> = PreferenceKeys.widgetConfig
    val batteryPercentage: Preferences.Key<Int> = PreferenceKeys.batteryPercentage
    var i = widgetState.percentage
    // With percentage 12 and charging false, the edit sets batteryPercentage to 12 and
    // isBatteryCharging to false.
    preferences[batteryPercentage] = i
    val isBatteryCharging: Preferences.Key<Boolean> = PreferenceKeys.isBatteryCharging
    var b = widgetState.charging
    preferences[isBatteryCharging] = b
    return Unit
  }
}
