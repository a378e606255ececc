package util

/** [set] with [item] added. */
fun <T> withAdded(set: Set<T>, item: T): Set<T> = set + item

/** [set] without [item]. */
fun <T> withRemoved(set: Set<T>, item: T): Set<T> = set - item
