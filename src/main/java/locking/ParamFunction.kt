/*
 * Named one-argument function type, callable directly as (P) -> R.
 */
package locking

interface ParamFunction<P, R> : (P) -> R
