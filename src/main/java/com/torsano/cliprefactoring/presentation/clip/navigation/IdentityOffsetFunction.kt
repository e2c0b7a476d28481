/*
 * Passes the slide offset through as an Int: 360 gives 360.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

internal object IdentityOffsetFunction : (Number) -> Int {
    override fun invoke(it: Number): Int = it.toInt()
}
