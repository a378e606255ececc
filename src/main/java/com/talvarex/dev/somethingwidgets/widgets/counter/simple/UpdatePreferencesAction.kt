/*
 * A two-argument suspend lambda writes a WidgetConfiguration's counter date and counter name into
 * a MutablePreferences. invoke builds a fresh copy through create, which stores the preferences
 * argument in a field, and then runs invokeSuspend on that copy straight away. invokeSuspend never
 * suspends and returns Unit once both values are written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.counter.simple

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import common.SearchLambdaFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(
  f = "CounterSimpleWidget.kt",
  l = [],
  m = "invokeSuspend",
  c = "com.talvarex.dev.somethingwidgets.widgets.counter.simple.CounterSimpleWidget${'$'}Companion${'$'}update${'$'}2${'$'}1"
)
class UpdatePreferencesAction
  (val configuration: WidgetConfiguration, completion: Continuation<Any?>) :
  SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Any?>, Any?> {

  // Set only by create; invokeSuspend casts it to MutablePreferences, so running an instance that
  // create did not build fails at that cast.
  var preferences: Any? = null

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val action = UpdatePreferencesAction(configuration, completion as Continuation<Any?>)
    action.preferences = value
    return action as Continuation<Unit>
  }

  override fun invoke(preferences: MutablePreferences, completion: Continuation<Any?>): Any? {
    // Each call works on its own instance, so the lambda can run more than once on different
    // preferences.
    return (create(preferences, completion) as UpdatePreferencesAction).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val preferences = this.preferences as MutablePreferences
    // A failed start result is rethrown here, before any key is written.
    result.getOrThrow()
    val widgetConfig: Preferences.Key<String> = PreferenceKeys.widgetConfig
    val counterTime: Preferences.Key<Long> = PreferenceKeys.counterTime
    // The date write is handed to SearchLambdaFactory under the counterTime key.
    SearchLambdaFactory.putCounterDate(
      configuration.counterDate,
      preferences,
      counterTime
    )
    val counterName: Preferences.Key<String> = PreferenceKeys.counterName
    val counterNameValue = configuration.counterName
    // A null counter name is stored as an empty string, so this key is always written.
    preferences.set(counterName, counterNameValue ?: "")
    return Unit
  }
}
