/*
 * Holds the saved state of a suspended WeatherDailyWidget.Companion.isAnyWidgetEnabled call. When
 * it is resumed, it keeps the value and calls that method again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talvarex.dev.somethingwidgets.widgets.weather.big.daily

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of WeatherDailyWidget.Companion.isAnyWidgetEnabled
internal class IsAnyWidgetEnabledContinuation(
    private val companion: WeatherDailyWidget.Companion,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.getOrThrow()
        // Only the sign bit is set, so the low bits are kept. For example, label 3 becomes
        // -2147483645.
        label = label or Int.MIN_VALUE
        return companion.isAnyWidgetEnabled(null, this as Continuation<Any?>)
    }
}
