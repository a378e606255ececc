/*
 * Passes a battery-optimization exemption result to isIgnoringBatteryOptimizations through a
 * suspending emit.
 */
package app.widgets.base

suspend fun PermissionViewModel.emitIgnoringBatteryOptimizations(v: Boolean) {
    isIgnoringBatteryOptimizations.emit(v)
}
