/*
 * Waits five seconds, then schedules the daily midnight work through DailyMidnightWorker using the
 * service's application context.
 */
package receivers.intents

import com.talvarex.dev.somethingwidgets.service.SupervisorService
import com.talvarex.dev.somethingwidgets.workers.DailyMidnightWorker
import kotlinx.coroutines.delay

class ServiceStartCoroutine(private val service: SupervisorService) {
    suspend fun run() {
        delay(5000)
        DailyMidnightWorker.scheduleDailyWork(service.applicationContext)
    }
}
