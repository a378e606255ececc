/*
 * Counts down from 60 to 0, one value per second, into a CompassStartCollector, which stops
 * compass updates when 0 arrives, so updates end about 60 seconds after run starts.
 */
package receivers.intents

import com.talvarex.dev.somethingwidgets.service.SupervisorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class CompassStartCoroutine(
    private val scope: CoroutineScope,
    private val service: SupervisorService,
) {
    suspend fun run() {
        flow {
            // Counts down the seconds left before the compass stops
            for (secondsLeft in 60 downTo 0) {
                emit(secondsLeft)
                delay(1000)
            }
        }.collect(
            CompassStartCollector(service, scope)
        )
    }
}
