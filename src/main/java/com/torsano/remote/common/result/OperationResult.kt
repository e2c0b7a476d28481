/*
 * Holds either a value or a Throwable as one serializable result type.
 */
package com.torsano.remote.common.result

import kotlinx.serialization.Serializable

@Serializable
sealed class OperationResult<out R> {

    @Serializable
    data class Success<out T>(val value: T) : OperationResult<T>()

    /**
     * Typed as Nothing, so one Failure fits any OperationResult<R>.
     */
    @Serializable
    data class Failure(
        @Serializable(with = ThrowableSerializer::class)
        val exception: Throwable
    ) : OperationResult<Nothing>()
}
