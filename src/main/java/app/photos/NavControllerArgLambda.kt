package app.photos

import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl

// Kind 0 accepts its argument and does nothing.
class NavControllerArgLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * Other kinds need a NavBackStackEntry argument; anything else fails the cast.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        else -> NavControllerImpl.d((p1 as NavBackStackEntry))
    }
}
