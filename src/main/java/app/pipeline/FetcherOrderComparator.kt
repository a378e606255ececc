package app.pipeline

import coil3.util.FetcherServiceLoaderTarget

class FetcherOrderComparator<T> : Comparator<T> {
    // All entries rank the same, so sorting keeps their order.
    override fun compare(t: T, t2: T): Int {
        // These casts throw ClassCastException for entries of any other type.
        t2 as FetcherServiceLoaderTarget<*>
        t as FetcherServiceLoaderTarget<*>
        return compareValues(0, 0)
    }
}
