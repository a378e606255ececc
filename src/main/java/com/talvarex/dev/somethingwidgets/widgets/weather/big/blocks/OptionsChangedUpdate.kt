/*
 * Coroutine body launched by GarvaRexReceiver; it calls GarvaRexWidget.updateAll with its stored
 * context and does not use the scope.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.blocks

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class OptionsChangedUpdate(
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        GarvaRexWidget.updateAll(context)
    }
}
