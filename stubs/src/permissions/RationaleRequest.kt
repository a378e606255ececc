// Stand-in for the rationale request that the rationale dialog offers to send again when its button
// is pressed; callers hand it KPermissions' PermissionRequest.send (com.github.fondesa:kpermissions).
package permissions

import callback.DismissCallback

fun interface RationaleRequest : DismissCallback
