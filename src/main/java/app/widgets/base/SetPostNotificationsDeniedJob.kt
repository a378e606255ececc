/*
 * Emits true to the view model's post-notifications-denied flow from viewModelScope.
 */
package app.widgets.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PermissionViewModel.setWasPostNotificationsPermissionDenied() {
    viewModelScope.launch { postNotificationsDenied.emit(true) }
}
