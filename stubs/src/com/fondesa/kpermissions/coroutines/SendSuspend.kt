// Stand-in for KPermissions' coroutines extension (com.github.fondesa:kpermissions-coroutines is not
// served by the registry; the core library com.github.fondesa:kpermissions is): sends the request
// and suspends until its result arrives.
package com.fondesa.kpermissions.coroutines

import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.request.PermissionRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun PermissionRequest.sendSuspend(): List<PermissionStatus> = suspendCancellableCoroutine { cont ->
    val listener = object : PermissionRequest.Listener {
        override fun onPermissionsResult(result: List<PermissionStatus>) {
            removeListener(this)
            cont.resume(result)
        }
    }
    addListener(listener)
    cont.invokeOnCancellation { removeListener(listener) }
    send()
}
