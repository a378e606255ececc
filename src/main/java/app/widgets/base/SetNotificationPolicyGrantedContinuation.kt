/*
 * Passes a notification-policy grant result to isNotificationPolicyGranted through a suspending
 * emit.
 */
package app.widgets.base

suspend fun PermissionViewModel.emitNotificationPolicyGranted(v: Boolean) {
    isNotificationPolicyGranted.emit(v)
}
