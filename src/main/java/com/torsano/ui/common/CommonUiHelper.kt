package com.torsano.ui.common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The player screen's side of a stories list: the screen reports its events here (e.g.
 * [PlayerDismissed]) for the list's delegate.
 */
interface CommonUiHelper {
    fun onPagerActivityEvent(event: PagerActivityEvent)
}

class CommonUiHelperImpl : CommonUiHelper {

    private val mutablePagerEvents = MutableSharedFlow<PagerActivityEvent>(extraBufferCapacity = 16)

    val pagerEvents: SharedFlow<PagerActivityEvent> = mutablePagerEvents

    override fun onPagerActivityEvent(event: PagerActivityEvent) {
        mutablePagerEvents.tryEmit(event)
    }
}
