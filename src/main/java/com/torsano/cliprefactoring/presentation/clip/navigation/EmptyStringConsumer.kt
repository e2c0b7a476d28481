/*
 * No-op handler for String values where a callback is required.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

internal object EmptyStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {}
}
