/*
 * Stand-in for the string-protection runtime that MainActivity starts (protection.runtime.strings).
 * The runtime itself is not part of this project; this hook does nothing: no string of the tree is
 * kept hidden, so there is nothing to set up.
 */
package protection.runtime.strings

import android.content.Context

object StringRes {
    fun init(context: Context) {}
}
