/*
 * Turns an action into a Boolean callback that runs it and returns true.
 */
package com.torsano.cliprefactoring.presentation.clip.components

internal class InvokeThenTrue(private val action: () -> Unit) : () -> Boolean {
  override fun invoke(): Boolean {
    action()

    return true
  }
}
