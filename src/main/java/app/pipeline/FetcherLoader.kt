/*
 * Builds factory-and-type pairs from the registered fetcher targets, keeping registry order
 * because the comparator ranks every entry equal.
 */
package app.pipeline

import app.widget.util.FetcherRegistry
import coil3.util.FetcherServiceLoaderTarget

class FetcherLoader : () -> List<Pair<*, *>> {
    override fun invoke(): List<Pair<*, *>> {
        return (FetcherRegistry.targets.value as List<FetcherServiceLoaderTarget<*>>)
            .sortedWith(FetcherOrderComparator())
            .mapNotNull { entry ->
                val target = entry as FetcherServiceLoaderTarget<Any>
                // Targets whose factory or type is null are dropped.
                target.factory()?.let { factory -> target.type()?.let { type -> Pair(factory, type) } }
            }
    }
}
