/*
 * Emits 120 down to 0 with a one-second delay after each value, 121 values in all.
 */
package app.widget

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun countdownFlow(): Flow<Int> = flow {
  for (i in 120 downTo 0) {
    emit(i)
    delay(1000L)
  }
}
