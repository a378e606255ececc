/*
 * Collects the permission names and a runtime handler provider through two settable properties;
 * build then checks both and hands them to the subclass's createRequest, which makes the actual
 * request.
 */
package app.permissions

import com.fondesa.kpermissions.request.runtime.RuntimePermissionRequest
import handler.RuntimeHandlerProvider
import request.PermissionRequest

abstract class PermissionRequestBuilder {
    var permissions: Array<String>? = null
    var runtimeHandlerProvider: RuntimeHandlerProvider? = null

    /**
     * Both properties must be set before this call; a missing one throws IllegalArgumentException
     * before createRequest runs. Copying them into locals lets the null checks narrow the types to
     * non-null.
     */
    fun build(): PermissionRequest {
        val permissions = permissions ?: throw IllegalArgumentException("The permissions names are necessary.")
        val runtimeHandlerProvider = runtimeHandlerProvider ?: throw IllegalArgumentException("A runtime handler is necessary to request the permissions.")
        return createRequest(permissions, runtimeHandlerProvider)
    }

    abstract fun createRequest(
        permissions: Array<String>,
        runtimeHandlerProvider: RuntimeHandlerProvider
    ): RuntimePermissionRequest
}
