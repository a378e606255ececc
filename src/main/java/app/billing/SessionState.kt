/*
 * Three singleton states, Idle, Loading and Done, that a when expression can match exhaustively.
 */
package app.billing

sealed class SessionState {
    object Idle : SessionState()
    object Loading : SessionState()
    object Done : SessionState()
}
