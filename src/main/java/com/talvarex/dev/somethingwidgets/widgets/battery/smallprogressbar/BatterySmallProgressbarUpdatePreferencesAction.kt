/*
 * Stores a BatteryInfo snapshot in a widget's DataStore preferences, as a suspend lambda over
 * MutablePreferences and a continuation. The instance made with widgetState is a template. Each
 * invoke uses create to make a copy bound to the preferences being edited, then runs invokeSuspend
 * on it. That writes the percentage and the charging flag and finishes with Unit without
 * suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.battery.smallprogressbar

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import app.battery.BatteryInfo
import app.widgets.base.PreferenceKeys

@DebugMetadata(
  c = "com.talvarex.dev.somethingwidgets.widgets.battery.smallprogressbar.BatterySmallProgressbarWidget\$Companion\$update\$2\$1",
  f = "BatterySmallProgressbarWidget.kt",
  l = [],
  m = "invokeSuspend",
)
internal class BatterySmallProgressbarUpdatePreferencesAction(
  val widgetState: BatteryInfo,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<MutablePreferences, Continuation<Unit>, Any?> {
  var preferences: MutablePreferences? = null
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    // Copying on every call stops the preferences of one edit from carrying over into the next use
    // of the template.
    val action = BatterySmallProgressbarUpdatePreferencesAction(widgetState, completion as Continuation<Any?>?)
    action.preferences = value as MutablePreferences?
    return action as Continuation<Unit>
  }

  override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
    return (create(p1, p2) as BatterySmallProgressbarUpdatePreferencesAction).invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(o: Result<Any?>): Any? {
    // create is the only place that sets preferences, so running invokeSuspend on the template
    // instead of a copy fails here with NullPointerException.
    val preferences = this.preferences!!
    val widgetConfig: Preferences.Key<String> = PreferenceKeys.widgetConfig
    val batteryPercentage: Preferences.Key<Int> = PreferenceKeys.batteryPercentage
    var i = widgetState.percentage
    // A snapshot of 100 percent that is charging leaves batteryPercentage at 100 and
    // isBatteryCharging at true after the edit.
    preferences[batteryPercentage] = i
    val isBatteryCharging: Preferences.Key<Boolean> = PreferenceKeys.isBatteryCharging
    var b = widgetState.charging
    preferences[isBatteryCharging] = b
    return Unit
  }
}
