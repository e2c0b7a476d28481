/*
 * A no-argument action that does nothing, for places that require a callback.
 */
package com.torsano

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
