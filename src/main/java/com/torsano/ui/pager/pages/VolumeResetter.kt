/*
 * Sets the page volume to zero on every call, whatever the flag.
 */
package com.torsano.ui.pager.pages

internal class VolumeResetter(private val owner: BasePageViewModel) {
    suspend operator fun invoke(it: Boolean) {
        owner.volume = 0.0f
    }
}
