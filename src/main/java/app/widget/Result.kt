/*
 * Models three states of an operation: idle, success carrying a value, or failure carrying an
 * exception.
 */
package app.widget

sealed class Result<out R> {
    object Idle : Result<Nothing>()

    data class Success<out R>(val result: R) : Result<R>()

    data class Error(val exception: Exception) : Result<Nothing>()
}
