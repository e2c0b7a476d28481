/*
 * No-op handler for nullable Long values where a callback is required.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

internal object EmptyLongConsumer : (Long?) -> Unit {
    override fun invoke(value: Long?) {}
}
