/*
 * Coroutine body launched by WeatherBigCurrentReceiver; it calls WeatherBigCurrentWidget.updateAll
 * with its stored context and does not use the scope.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.current

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class OptionsChangedUpdate(
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        WeatherBigCurrentWidget.updateAll(context)
    }
}
