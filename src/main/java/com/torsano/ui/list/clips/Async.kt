/*
 * Holds either a loading marker or a successfully loaded value.
 */
package com.torsano.ui.list.clips

sealed class Async<out T> {
    object Loading : Async<Nothing>()
    data class Success<out T>(val data: T) : Async<T>()
}
