/*
 * Provides a parameterless callback whose behaviour is picked by an integer code. `any` must have
 * the type that code expects, or the cast throws. Codes 0 and 1 return `Unit`. Every other code
 * returns the result of `NavDeepLink.d`.
 */
package pickers.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavDeepLink
import widgets.photos.Interval
import java.util.concurrent.TimeUnit

private class ClickAction(
    private val any: Any,
    private val action: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                // The amount is kept and only capped at 24, with the unit forced to hours,
                // whatever unit it had before. For example, 30 minutes becomes 24 hours.
                val state = any as MutableState<Interval>
                val value = state.value
                state.value = Interval(
                    value.amount.coerceAtMost(24L),
                    TimeUnit.HOURS
                )
            }

            1 -> {
                val context = any as Context
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://sunrise-sunset.org/")).apply {
                    // Starting an activity from a non-Activity `Context` requires the new-task
                    // flag.
                    flags += Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }

            else -> return NavDeepLink.d(any as NavDeepLink)
        }
        return Unit
    }
}
