/*
 * Holds the locals of a suspended WeatherBigCurrentWidget.Companion.update call across its
 * suspension points. When invokeSuspend calls update again, the first argument is null, so these
 * fields carry the context, entry point, iterator, ids and counters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.weather.big.current

import android.content.Context
import androidx.glance.GlanceId
import di.AppEntryPoint
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of WeatherBigCurrentWidget.Companion.update
internal class UpdateContinuation(
    private val companion: WeatherBigCurrentWidget.Companion,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var context: Context? = null
    var state: AppEntryPoint? = null
    var iterator: Iterator<*>? = null
    var glanceId: GlanceId? = null
    var appWidgetId: Int? = null
    var index = 0
    var count = 0
    var total = 0
    var data: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows a failed result here, before label is changed or update is entered
        // again.
        this.data = result.getOrThrow()
        label = label or Int.MIN_VALUE
        return companion.update(null, this as Continuation<Any?>)
    }
}
