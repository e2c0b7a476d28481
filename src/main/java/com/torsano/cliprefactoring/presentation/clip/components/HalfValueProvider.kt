/*
 * A function object that always returns 0.5 when invoked.
 */
package com.torsano.cliprefactoring.presentation.clip.components

internal object HalfValueProvider : () -> Float {
    override fun invoke(): Float = 0.5f
}
