package app.widgets.base

import usecase.UseCaseScope

/**
 * Receiver block for a use case state that does nothing.
 */
internal class UseCaseStateIgnorer : (UseCaseScope) -> Unit {
    /**
     * Neither reads nor keeps the scope, so calling it has no effect.
     */
    override fun invoke(scope: UseCaseScope) {
    }
}
