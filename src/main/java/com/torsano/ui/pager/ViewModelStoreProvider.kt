/*
 * Returns the activity's view model store each time it is invoked.
 */
package com.torsano.ui.pager

internal class ViewModelStoreProvider(
    private val activity: StoryPagerActivity
) : () -> Any? by {
    activity.viewModelStore
}
