/*
 * Wraps an action in a no-argument callback that only runs it.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

internal class InvokeUnitAction(private val action: () -> Unit) : () -> Unit {
  override fun invoke() {
    action()
  }
}
