/*
 * Builds the story pager's view model from its start arguments and the SDK graph. It reads the
 * default-arguments bundle, falls back to defaults where a value is absent or unknown, and finds
 * the data scope's component through the scope manager. The pager model is then wired to that
 * scope's stories model and to the shared audio, screen-event and dismiss services.
 */
package com.torsano.ui.pager

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.torsano.data.DataScope
import com.torsano.data.PagerDataSource
import com.torsano.domain.entities.OpenedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.datasource.getComponent

/**
 * Builds the story pager's view model from the pager's start arguments (the activity intent's
 * extras, which the activity's view model owner passes as default arguments) and the SDK graph.
 */
internal class ViewModelComponent(
    private val component: StorytellerComponent,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // With no default arguments an empty bundle is used, so the scope read below then fails.
        val args = extras[DEFAULT_ARGS_KEY] ?: Bundle.EMPTY
        // The scope argument is required: a missing value or one that is not a DataScope makes
        // this cast throw.
        val scope = BundleCompat.getParcelable(args, "ARG_SCOPE_ID", Parcelable::class.java) as DataScope
        val playbackModeValue = args.getString("ARG_PLAYBACK_MODE")
        // A value that no PlaybackMode's mode matches falls back to LIST.
        val playbackMode = PlaybackMode.values().firstOrNull { it.mode == playbackModeValue } ?: PlaybackMode.LIST
        val openedReasonValue = args.getString("ARG_OPENED_REASON")
        // An unknown or absent reason falls back to STORY_LIST_TAPPED.
        val openedReason = OpenedReason.values().firstOrNull { it.serializedValue == openedReasonValue }
            ?: OpenedReason.STORY_LIST_TAPPED

        // A missing value, or one that is not a Map, yields null session params instead of
        // throwing.
        @Suppress("DEPRECATION")
        val sessionParams = args.getSerializable("ARG_ANALYTICS_CONTEXT") as? Map<String, Any>

        val scopeContainer = component.scopeManagerProvider.get()
        // The scope's own component supplies the stories model, which PagerDataSource wraps below.
        val storiesModel = scopeContainer.getComponent(scope).storiesDataModelProvider.get() as com.torsano.data.StoryPagerViewModel

        return StoryPagerViewModel(
            dataSource = PagerDataSource(storiesModel),
            scope = scope,
            scopeContainer = scopeContainer,
            playbackMode = playbackMode,
            openedReason = openedReason,
            sessionParams = sessionParams,
            interactionService = component.interactionServiceProvider.get(),
            screenEventsFlow = component.screenEventsProvider.get(),
            dismissScreenCompletionCoordinator = component.screenDismissManagerProvider.get(),
            globalMuteStateManager = component.audioControllerProvider.get(),
            storyAudioFocusManager = component.audioFocusProvider.get(),
        ) as T
    }
}
