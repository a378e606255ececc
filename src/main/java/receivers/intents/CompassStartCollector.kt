package receivers.intents

import com.talvarex.dev.somethingwidgets.service.SupervisorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logcat.logcat

class CompassStartCollector<T>(
    private val service: SupervisorService,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast expects Int values, and any other type throws. Updates stop on 0; the stop is
        // logged with debug logging on.
        if (value as Int == 0) {
            if (service.debugLogging) scope.logcat { "stop compass after 60s" }
            service.stopCompassUpdates()
        }
    }
}
