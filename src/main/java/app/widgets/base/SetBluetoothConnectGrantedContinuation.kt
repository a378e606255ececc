/*
 * Passes a Bluetooth-connect grant result to isBluetoothConnectGranted through a suspending emit.
 */
package app.widgets.base

suspend fun PermissionViewModel.emitBluetoothConnectGranted(v: Boolean) {
    isBluetoothConnectGranted.emit(v)
}
