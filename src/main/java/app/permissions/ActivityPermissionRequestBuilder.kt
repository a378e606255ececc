package app.permissions

import android.app.Activity
import com.talvarex.dev.somethingwidgets.widgets.base.BasePremiumConfigActivity
import com.fondesa.kpermissions.request.runtime.ResultLauncherRuntimePermissionHandler
import com.fondesa.kpermissions.request.runtime.RuntimePermissionRequest
import com.fondesa.kpermissions.request.runtime.a_2
import handler.RuntimeHandlerProvider

class ActivityPermissionRequestBuilder(
    activity: BasePremiumConfigActivity
) : PermissionRequestBuilder() {
    val activity: Activity = activity

    /**
     * Creates a KPermissions request bound to the [activity] to get permissions via [permissions].
     * The handler is the fragment already tagged "KPermissionsFragment", or else a new
     * [ResultLauncherRuntimePermissionHandler] that gets added under that tag.
     */
    override fun createRequest(permissions: Array<String>, runtimeHandlerProvider: RuntimeHandlerProvider) =
        with(runtimeHandlerProvider) {
            val fm = manager
            val tag = "KPermissionsFragment"
            // Reusing the tagged fragment keeps one handler per fragment manager across repeated
            // requests instead of stacking new ones.
            val fragment = fm.findFragmentByTag(tag) as? a_2
                ?: ResultLauncherRuntimePermissionHandler().also {
                    // The add is committed asynchronously. A lookup by tag made before the
                    // transaction runs will not find this handler yet.
                    fm
                        .beginTransaction()
                        .add(it, tag)
                        .commitAllowingStateLoss()
                }
            // The handler is passed in even before its add has been executed.
            RuntimePermissionRequest(activity, permissions, fragment)
        }
}
