/*
 * Lockable whose lock and unlock do nothing, so callers run unguarded.
 */
package locking

// 🚫 NoOp locker
internal object NoOpLocker : Lockable {
    override fun lock() {}
    override fun unlock() {}
}
