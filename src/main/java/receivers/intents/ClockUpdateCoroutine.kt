/*
 * Keeps clock widgets refreshed each minute while any is enabled: it updates them at once, sleeps
 * to the next minute boundary, then loops updating and re-aligning until the scope is cancelled or
 * no clock widget is enabled.
 */
package receivers.intents

import app.widget.clock.ClockWidgets
import com.talvarex.dev.somethingwidgets.service.SupervisorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.max

class ClockUpdateCoroutine(private val service: SupervisorService) {
    suspend fun run(coroutineScope: CoroutineScope) {
        if (!ClockWidgets.isAnyWidgetEnabled(service.applicationContext)) return

        ClockWidgets.updateAll(service.applicationContext)

        // Align to the next minute boundary
        val now = LocalDateTime.now()
        val nextMinute = now.truncatedTo(ChronoUnit.MINUTES).plusMinutes(1)
        delay(now.until(nextMinute, ChronoUnit.MILLIS))

        while (coroutineScope.isActive) {
            if (!ClockWidgets.isAnyWidgetEnabled(service.applicationContext)) return
            ClockWidgets.updateAll(service.applicationContext)

            // Wait until the next minute boundary, at least 60 ms
            val after = LocalDateTime.now()
            val next = after.truncatedTo(ChronoUnit.MINUTES).plusMinutes(1)
            // The 60 ms floor stops a near-zero wait, as when an update ends just before a
            // boundary, from firing back-to-back updates.
            delay(max(after.until(next, ChronoUnit.MILLIS), 60L))
        }
    }
}
