/*
 * Returns the activity's default view model creation extras on each call.
 */
package com.torsano.ui.pager

internal class CreationExtrasProvider(
    private val activity: StoryPagerActivity
) : () -> Any? by {
    activity.defaultViewModelCreationExtras
}
