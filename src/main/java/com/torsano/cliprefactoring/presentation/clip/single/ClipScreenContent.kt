/*
 * Bundles all 24 arguments of the ClipScreen composable into one object, so the screen call can be
 * built in one place and rendered later by invoking the object. The object only stores and
 * forwards values; state changes go through the callback fields it carries.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.Composable
import com.torsano.cliprefactoring.domain.model.ads.BottomBannerAdState
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.list.CategoryClickHandler
import com.torsano.cliprefactoring.presentation.clip.list.ClipIdSelectedLambda
import com.torsano.cliprefactoring.presentation.clip.tabs.ClipTabsState
import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.search.SearchInput

/**
 * Among the fields, only tabsHandler and searchInput may be null; the callbacks themselves are
 * required but may receive null arguments.
 */
class ClipScreenContent(
    val clip: ClipModel,
    val clipKey: ClipKey,
    val isPrimary: Boolean,
    val isActive: Boolean,
    val theme: UiTheme.Theme,
    val settingsTheme: SettingsTheme,
    val embeddedState: StorytellerEmbeddedClipsState,
    val clipState: FollowableCategoriesLimitsHolder,
    val adState: BottomBannerAdState,
    val extras: Map<String, String?>,
    val listState: CategoryClickHandler,
    val listHandler: ClipIdSelectedLambda,
    val tabsHandler: ClipTabsState?,
    val onClick: (ClipModel?) -> Unit,
    val onLongClick: (ClipModel?, ReportClipReason?) -> Unit,
    val onDismiss: (Boolean?) -> Unit,
    val searchInput: SearchInput?,
    val page: Int,
    val isRefreshing: Boolean,
    val onRetry: () -> Unit,
    val onScroll: (ClipModel?) -> Unit,
    val onMore: (ClipModel?) -> Unit,
    val onSelect: (ClipModel?, Boolean?) -> Unit,
    val onToggle: (ClipModel?, String?) -> Unit
) {

    /**
     * Arguments are passed by position, so the field order must match ClipScreen's parameter
     * order; swapping two fields of the same type, such as isPrimary and isActive, would still
     * compile but feed the wrong values. Being composable, it can only be called from composition.
     */
    @Composable
    operator fun invoke() = ClipScreen(
        clip,
        clipKey,
        isPrimary,
        isActive,
        theme,
        settingsTheme,
        embeddedState,
        clipState,
        adState,
        extras,
        listState,
        listHandler,
        tabsHandler,
        onClick,
        onLongClick,
        onDismiss,
        searchInput,
        page,
        isRefreshing,
        onRetry,
        onScroll,
        onMore,
        onSelect,
        onToggle
    )
}
