/*
 * Lockable backed by a ReentrantLock; subclasses may override lock(), while unlock() stays final.
 */
package locking

import java.util.concurrent.locks.ReentrantLock

// 🔒 Concrete locker — standard ReentrantLock
internal open class ReentrantLocker(count: Int) : Lockable {
    @JvmField
    val lock = ReentrantLock()
    override fun lock() = lock.lock()
    final override fun unlock() = lock.unlock()
}
