package locking

// Functional holder
interface ValueHolder<T> : () -> T
