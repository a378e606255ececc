package app.photos

import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl

// Kind 0 accepts its argument and does nothing.
class NavDestinationArgLambda(val kind: Int) : (Any?) -> Any? {
	/**
	 * Other kinds need a NavDestination argument; anything else fails the cast.
	 */
	override fun invoke(p1: Any?): Any? = when (kind) {
		0 -> Unit
		else -> NavControllerImpl.m((p1 as NavDestination))
	}
}
