/*
 * Callbacks for reporting taps on the aggregated live-now item and the horizontal live scheduler.
 */
package io.velbetia.gamechanger.videos2

 interface LatestAdapterViewholderCallback {
    fun aggregatedLiveNowClicked()
    fun videos2LiveSchedulerHorizontalClicked()
}
