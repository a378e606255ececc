/*
 * Minimal contract with a lock and an unlock operation, neither returning a value.
 */
package locking

interface Lockable {
    fun lock()
    fun unlock()
}
