/*
 * Holds an embedded clips screen's host-facing state and relays host requests to the clip UI. Host
 * writes to shouldPlay and the insets feed a StateFlow and Compose int states that the UI reads,
 * while goBack and reloadData emit events from coroutines launched in this object's own scope. The
 * internal setters supply the category id, the clip state holder and the ad flag that gate those
 * two calls.
 */
package com.torsano.ui.compose.embedded

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

import com.torsano.cliprefactoring.presentation.clip.utils.ClipStateHolder
import com.torsano.cliprefactoring.presentation.clip.utils.SecondaryClipHelper
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.pager.StorytellerClipsFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import kotlin.coroutines.CoroutineContext

/**
 * Equality and hashCode come only from these constructor values; category, insets, listener and
 * flows are ignored.
 */
data class StorytellerEmbeddedClipsState internal constructor(
    internal val collectionId: String,
    internal val topLevelBack: Boolean,
    internal val clipId: String? = null,
    internal var initialCategory: String? = null,
    internal val isOpenedReasonDeeplink: Boolean = false,
    internal val clipsTheme: UiTheme? = null,
    internal val context: Map<String, String>? = null,
) : CoroutineScope {

    private var categoryId: String? = null

    /**
     * Volatile so that a write made on one thread is seen by reloadData when it is called on
     * another.
     */
    @Volatile
    private var isNonSkippableAdShowing = false
    private var listener: StorytellerClipsFragment.Listener? = null
    private var lastTopInset = 0
    private var lastBottomInset = 0

    private var _clipStateHolder: ClipStateHolder? = null

    /**
     * With no replay or buffer, a back event emitted while nothing collects goBackState is
     * dropped, not queued.
     */
    private val _goBackState = MutableSharedFlow<Unit>()
    private val _shouldPlayState = MutableStateFlow(true)

    internal var topInsetState: MutableIntState = mutableIntStateOf(0)

    internal var bottomInsetState: MutableIntState = mutableIntStateOf(0)

    /**
     * Each access builds a fresh Job on the IO dispatcher, so every launch here runs on IO under
     * its own Job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    /**
     * True only while a category is open; setCategoryId(null) clears it.
     */
    val canGoBack: Boolean
        get() = categoryId != null

    val goBackState: SharedFlow<Unit>
        get() = _goBackState.asSharedFlow()

    var shouldPlay: Boolean
        get() = _shouldPlayState.value
        set(value) {
            // StateFlow skips equal values, so setting the value it already holds emits nothing to
            // collectors.
            _shouldPlayState.update { value }
        }

    internal val shouldPlayState: StateFlow<Boolean>
        get() = _shouldPlayState.asStateFlow()

    var topInset: Int
        get() = topInsetState.intValue
        set(value) {
            topInsetState.intValue = value
            lastTopInset = value
        }

    var bottomInset: Int
        get() = bottomInsetState.intValue
        set(value) {
            bottomInsetState.intValue = value
            lastBottomInset = value
        }

    internal fun getListener(): StorytellerClipsFragment.Listener? = listener

    fun setListener(listener: StorytellerClipsFragment.Listener) {
        this.listener = listener
    }

    internal fun setCategoryId(categoryId: String?) {
        this.categoryId = categoryId
    }

    internal fun setClipStateHolder(clipStateHolder: ClipStateHolder) {
        _clipStateHolder = clipStateHolder
    }

    internal fun setNonSkippableAdShowing(isShowing: Boolean) {
        isNonSkippableAdShowing = isShowing
    }

    /**
     * Signals a back navigation while a category is open.
     */
    fun goBack() {
        if (canGoBack) {
            // Emission runs in a coroutine because emit suspends; with canGoBack false, for
            // example after setCategoryId(null), the call does nothing.
            launch { _goBackState.emit(Unit) }
        }
    }

    /**
     * Asks the clip state holder to reload the clips data.
     * Does nothing while a non-skippable ad is showing.
     */
    fun reloadData() {
        if (isNonSkippableAdShowing) {
            return
        }
        launch {
            // The holder is read when the coroutine runs, not when reloadData is called; if none
            // has been set, the refresh is skipped.
            val clipStateHolder = _clipStateHolder
            if (clipStateHolder != null) {
                clipStateHolder.events.emit(ClipStateHolder.ClipEvent.Refresh)
            }
        }
    }

    internal fun resetInitialCategory() {
        this.initialCategory = null
    }
}
