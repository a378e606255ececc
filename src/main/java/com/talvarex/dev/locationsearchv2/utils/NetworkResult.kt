package com.talvarex.dev.locationsearchv2.utils

/**
 * Outcome of one remote call.
 */
sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error(val message: String?) : NetworkResult<Nothing>()
}
