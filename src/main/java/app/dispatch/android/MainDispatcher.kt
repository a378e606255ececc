/*
 * Base for main-thread coroutine dispatchers that also support delays, with subclasses supplying
 * an immediate variant. toString names Dispatchers.Main or Dispatchers.Main.immediate when this
 * instance is one of them, else class name plus identity hash.
 */
package app.dispatch.android

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.NamedDispatcher
import kotlinx.coroutines.internal.checkParallelism

@OptIn(InternalCoroutinesApi::class)
abstract class MainDispatcher : CoroutineDispatcher(), Delay {
    abstract val immediate: MainDispatcher

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        parallelism.checkParallelism()
        // Any valid parallelism yields this same dispatcher, wrapped in NamedDispatcher only when
        // a name is given.
        return if (name != null) NamedDispatcher(this, name) else this
    }

    override fun toString(): String =
        toStringInternalImpl()
            ?: "${javaClass.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"

    private fun toStringInternalImpl(): String? {
        if (this === Dispatchers.Main) return "Dispatchers.Main"
        // Subclasses without an immediate variant throw here, which counts as no match.
        val immediate = try {
            this.immediate
        } catch (ignored: UnsupportedOperationException) {
            // Immediate dispatcher is not implemented for this dispatcher
            null
        }
        return if (this === immediate) "Dispatchers.Main.immediate" else null
    }
}
