/*
 * Lets a plain action be called as a suspend function; it runs at once without suspending.
 */
package com.torsano.cliprefactoring.presentation.clip.components

class InvokeActionCoroutine(private val action: () -> Unit) {
    @Suppress("RedundantSuspendModifier")
    suspend operator fun invoke() {
        action()
    }
}
