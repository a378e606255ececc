/*
 * Empty internal marker interface with two type parameters, K and V.
 */
package locking

internal interface KeyValueMap<K, V>
