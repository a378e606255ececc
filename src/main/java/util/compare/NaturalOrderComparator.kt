/*
 * Compares values by their own compareTo; reversing returns the shared descending comparator.
 */
package util.compare

public object NaturalOrderComparator: Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
