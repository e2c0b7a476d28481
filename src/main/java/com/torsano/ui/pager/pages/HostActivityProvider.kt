/*
 * Yields the hosting activity's data, or null when the activity does not implement
 * ActivityDataHost.
 */
package com.torsano.ui.pager.pages

import com.torsano.ui.util.ActivityDataHost

internal class HostActivityProvider(private val owner: QuizPageFragment) : () -> Any? {
    override fun invoke(): Any? {
        return (owner.requireActivity() as? ActivityDataHost)?.hostData()
    }
}
