/*
 * Supplies the same Int, fixed at construction, on every call.
 */
package com.torsano.cliprefactoring.presentation.clip.list

internal class IntConstantLambda(private val value: Int) : () -> Int {
    override fun invoke(): Int = value
}
