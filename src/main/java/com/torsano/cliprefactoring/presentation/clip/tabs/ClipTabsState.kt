/*
 * Immutable snapshot of the clip tabs screen: loading, error and empty flags, the feed and current
 * clip, theme, playback, ad countdown, search and following data. A change produces a new instance
 * through copy, as PlaybackStateUpdateLambda does on the view model's mutable state.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.presentation.clip.single.PlaybackState
import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.ui.list.StorytellerDelegate
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.pager.AdCountdownState
import com.torsano.ui.pager.BottomSheetState

internal data class ClipTabsState(
    val isLoading: Boolean,
    val isError: Boolean,
    val isFeedEmpty: Boolean,
    val error: StorytellerError?,
    val clipFeedModel: ClipFeedModel?,
    val theme: UiTheme.Theme,
    val currentClip: ClipModel?,
    val bottomSheetState: BottomSheetState,
    val isPrimaryButtonClicked: Boolean,
    val settingsTheme: SettingsTheme?,
    val isMuted: Boolean,
    val followCategoryStatusModel: FollowCategoryStatusModel,
    val currentTabType: ClipKey.Type,
    val isSearchEnabled: Boolean,
    val nonSkippableAdsProgress: AdCountdownState,
    val isClipFullyVisible: Boolean,
    val fullyVisibleClipId: String?,
    val currentPlaybackState: PlaybackState?,
    val playbackStateClipId: String?,
    val followableCategory: StorytellerCategory? = null,
    val delegate: StorytellerDelegate? = null,
    val followedCategories: Map<String, Boolean> = emptyMap(),
    val canClose: Boolean = true,
    val followingTabTitle: String = "",
) {
    /** Follow limits of the followable-category panel: the follow status with the theme's limits. */
    val followableCategoryModel: FollowableCategoriesLimitsHolder
        get() = FollowableCategoriesLimitsHolder(followCategoryStatusModel, settingsTheme?.behavior?.following?.followableCategoryLimits)
}
