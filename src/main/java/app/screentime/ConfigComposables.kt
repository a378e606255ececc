/*
 * Holds two composable lambda instances, each untracked with a fixed key, created once when this
 * object is first accessed.
 */
package app.screentime

import androidx.compose.runtime.internal.composableLambdaInstance

object ConfigComposables {
    val usageLambda = composableLambdaInstance(
        key = 2013836396,
        tracked = false,
        block = ScreentimeUsageLambda(0)
    )
    val timelimitLambda = composableLambdaInstance(
        key = 743795921,
        tracked = false,
        block = ScreentimeTimelimitLambda(0)
    )
}
