/*
 * Success-or-error wrapper; Error uses Nothing so it fits any Result type, and toString labels
 * which case holds.
 */
package com.melmetix.utils

sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<T> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
