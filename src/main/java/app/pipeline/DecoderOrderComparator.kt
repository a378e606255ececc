package app.pipeline

import app.widget.util.DecoderEntry

class DecoderOrderComparator<T> : Comparator<T> {
    // All entries rank the same, so sorting keeps their order.
    override fun compare(t: T, t2: T): Int {
        // These casts throw ClassCastException for entries of any other type.
        t2 as DecoderEntry
        t as DecoderEntry
        return compareValues(0, 0)
    }
}
