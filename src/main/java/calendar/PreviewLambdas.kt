/*
 * Holds one composable lambda instance that wraps CalendarSingletonLambda kind 0, created once.
 */
package calendar

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object PreviewLambdas {
    val calendarPreviewLambda: ComposableLambda =
        composableLambdaInstance(763716887, false, CalendarSingletonLambda(0))
}
