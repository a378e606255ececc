// Stand-in for the runtime-permission library's rationale request (KPermissions is not served by the
// registry): the request that the rationale dialog offers to send again when its button is pressed.
package permissions

import callback.DismissCallback

fun interface RationaleRequest : DismissCallback
