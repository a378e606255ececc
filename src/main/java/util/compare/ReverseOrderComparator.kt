/*
 * Orders values in descending order by calling compareTo with the arguments swapped; reversing
 * gives back the ascending comparator.
 */
package util.compare

    public object ReverseOrderComparator : Comparator<Comparable<Any>> {
        override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
            return b.compareTo(a)
        }

        override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
    }
