/*
 * Returns the hosting activity's data host, or null when the activity is not an ActivityDataHost.
 */
package com.torsano.ui.pager

import com.torsano.ui.util.ActivityDataHost

internal class ActivityHostProvider(private val fragment: StoryFragment) : () -> Any? {
    override fun invoke() = (fragment.requireActivity() as? ActivityDataHost)?.getDataHost()
}
