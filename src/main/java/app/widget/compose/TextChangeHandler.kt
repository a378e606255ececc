/*
 * Text-change callback that stores each new value in textState and keeps emptyState true exactly
 * when that value has no characters.
 */
package app.widget.compose

import androidx.compose.runtime.MutableState

class TextChangeHandler(private val textState: MutableState<String>, private val emptyState: MutableState<Boolean>) : Function1<String, Unit> {
    override fun invoke(text: String): Unit {
        textState.value = text
        emptyState.value = text.isEmpty()
    }
}
