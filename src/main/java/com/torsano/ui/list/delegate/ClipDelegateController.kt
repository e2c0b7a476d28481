package com.torsano.ui.list.delegate

import com.torsano.ui.common.CommonUiHelper
import com.torsano.ui.common.CommonUiHelperImpl
import com.torsano.ui.common.StoryRepoDelegate
import com.torsano.ui.common.StoryRepoDelegateImpl
import com.torsano.ui.common.PagerActivityEvent
import com.torsano.ui.common.StoryEvent
import com.torsano.ui.list.StorytellerListViewDelegate

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * The [ClipDelegateController] is the centralized place from where all [StorytellerListViewDelegate] events are invoked.
 * Event collection runs in the injected [CoroutineScope].
 */
class ClipDelegateController @Inject constructor(
    private val storyRepoDelegate: StoryRepoDelegate,
    private val storyPagerActivityDelegate: CommonUiHelper,
    private val clipPagerEventHandler: ClipPagerEventHandling,
    private val clipEventHandling: ClipEventHandling,
    private val coroutineScope: CoroutineScope
) : ClipPagerEventHandling by clipPagerEventHandler,
    ClipEventHandling by clipEventHandling {

    // The clients of [ClipDelegateController] can accept the callbacks emitted by the controller through either of the following
    // ways :- pass the delegate implementation using the [bind] method OR collect the emitted events using [bind] method.
    private var delegate: StorytellerListViewDelegate? = null
    private var delegatesJob: Job? = null
        set(value) {
            // Cancel the previous collection so a rebind never leaves two jobs delivering events
            // to different delegates.
            field?.cancel()
            field = value
        }

    /**
     * The [bind] can be invoked by the UI which is interested in receiving the [StorytellerListViewDelegate] callbacks emitted by the
     * [ClipDelegateController].
     */
    fun bind(delegate: StorytellerListViewDelegate? = null) {
        this.delegate = delegate
        // The casts throw ClassCastException unless the injected handlers are the Impl types.
        // Events go to the delegate passed here, not the field, and a null delegate still starts
        // collection.
        this.delegatesJob = merge(
            (storyRepoDelegate as StoryRepoDelegateImpl)
                .storyEvents
                .onEach { handle(it, delegate) },
            (storyPagerActivityDelegate as CommonUiHelperImpl)
                .pagerEvents
                .onEach { handle(it, delegate) }
        ).launchIn(coroutineScope)
    }

    /**
     * Invoke [bindToSameAs] when the client has an already bound [ClipDelegateController] instance whose delegate
     * should also receive the events of this controller.
     */
    fun bindToSameAs(other: ClipDelegateController) {
        // Binds only once, and the call is ignored if this controller already has a job. The other
        // controller's delegate is read now, so its later rebinds are not followed.
        if (delegatesJob == null) {
            bind(other.delegate)
        }
    }

    /**
     * Leaves delegate and delegatesJob untouched; the caller collects the flow and owns its
     * cancellation.
     */
    fun bind(): Flow<Any> {
        return merge(
            (storyRepoDelegate as StoryRepoDelegateImpl).storyEvents,
            (storyPagerActivityDelegate as CommonUiHelperImpl).pagerEvents
        )
    }

    override fun handle(event: PagerActivityEvent, delegate: StorytellerListViewDelegate?) {
        clipPagerEventHandler.handle(event, delegate)
    }

    override fun handle(event: StoryEvent, delegate: StorytellerListViewDelegate?) {
        clipEventHandling.handle(event, delegate)
    }
}
