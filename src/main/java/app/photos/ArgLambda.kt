package app.photos

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.internal.NavBackStackEntryImpl

// Kind 0 accepts its argument and does nothing.
class ArgLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Unit
        else -> NavBackStackEntryImpl.a((p1 as CreationExtras))
    }
}
