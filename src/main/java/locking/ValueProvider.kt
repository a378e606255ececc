package locking

// Value provider
interface ValueProvider<T> : () -> T
