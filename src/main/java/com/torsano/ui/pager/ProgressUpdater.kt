/*
 * Pushes a progress fraction to the fragment's bar, and does nothing once the binding is gone.
 */
package com.torsano.ui.pager

fun progressUpdater(
    it: PageProgressUpdate,
    fragment: StoryFragment
) {
    fragment.binding?.progressBar?.setProgress(it.fraction)
}
