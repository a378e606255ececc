package locking

// Function that takes a value and returns a result
interface ResultFunction<P, R> : (P) -> R
