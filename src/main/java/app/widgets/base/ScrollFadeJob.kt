/*
 * Sets fade to one minus the clamped scroll fraction; scroll 150 of max 300 gives 0.5.
 */
package app.widgets.base

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState

internal suspend fun scrollFadeJob(scrollState: ScrollState,  fadeState: MutableFloatState){
scrollState.value.toFloat().let { currentScroll ->

val maxScroll = scrollState.maxValue.takeIf { it >= 1 } ?: 1
val bannerCollapse = bannerHeight
    (currentScroll / maxScroll).coerceIn(0f, 1f).let {
        fadeState.floatValue = 1f - it       }

    }
}
