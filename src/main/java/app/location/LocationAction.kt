package app.location

import com.talvarex.dev.somethingwidgets.domain.location.model.Location

/**
 * Implementations are suspend operators, so call them as action(location) from a coroutine.
 */
interface LocationAction {

    /**
     * Takes the given location [location] as input and outputs _something_.
     */
    suspend operator fun invoke(location: Location): Any
}
