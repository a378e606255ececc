/*
 * Invokable action that clears focus through the focus manager, then sets the shared error flag to
 * true.
 */
package folder.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
  val focusManager: FocusManager,
  val errorState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    focusManager.clearFocus()
    errorState.value = true
  }
}
