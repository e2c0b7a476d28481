/*
 * Holds the followable category screen's state in one MutableStateFlow of
 * ClipFollowableCategoryState and exposes it read-only as uiState. Each public action builds a
 * small helper object around this view model and invokes it at once. Those helpers read and write
 * stateFlow and use the public use cases directly. FollowClickLambda also reads the limits holder
 * that updateLimits stores. On creation the view model starts observing the category's follow
 * status in viewModelScope, which is cancelled when the view model is cleared.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryUnfollowUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryGetStatusUseCase
import com.torsano.cliprefactoring.domain.usecase.clip.ClipFollowableCategoryFollowUseCase
import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import com.torsano.data.ads.StorytellerDelegateProvider
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.domain.settings.theme.SettingsThemeGetUseCase
import com.torsano.domain.usecases.clip.ClipSettingsUseCase
import com.torsano.ui.ContextThemeResolver
import com.torsano.ui.search.SearchFilter
import com.torsano.ui.search.SearchInput
import com.torsano.ui.search.SortOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FollowableCategoryViewModel(
    val category: StorytellerCategory,
    theme: UiTheme.Theme?,
    private val themeHolder: ContextThemeResolver,
    settingsThemeGetUseCase: SettingsThemeGetUseCase,
    clipFollowableCategoryGetStatusUseCase: ClipFollowableCategoryGetStatusUseCase,
    val followUseCase: ClipFollowableCategoryFollowUseCase,
    val unfollowUseCase: ClipFollowableCategoryUnfollowUseCase,
    private val delegateProvider: StorytellerDelegateProvider,
    val followHandledUseCase: ClipSettingsUseCase,
) : ViewModel() {
    /**
     * Starts from the category, a search input built from its title with relevance sort, the
     * settings theme and a default FollowableCategoriesLimitsHolder until updateLimits supplies
     * one.
     */
    val stateFlow = MutableStateFlow(
        ClipFollowableCategoryState(
            category = category,
            searchInput = SearchInput(category.displayTitle ?: "", SearchFilter(SortOrder.RELEVANCE), true),
            // The given theme is only used when it matches the resolved light/dark mode
            theme = themeHolder.resolveTheme().let { resolvedTheme ->
                if (theme != null && theme.isDark == resolvedTheme.isDark) theme else resolvedTheme
            },
            settingsTheme = settingsThemeGetUseCase.get(),
            followableCategoriesLimitsHolder = FollowableCategoriesLimitsHolder(),
        ),
    )

    /**
     * Same values as stateFlow; the UI reads this while the helper objects mutate stateFlow
     * directly.
     */
    val uiState = stateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // Without an externalId no status is observed, so state keeps whatever follow status
            // it started with.
            category.externalId?.let {
                clipFollowableCategoryGetStatusUseCase.observeClip(id = it)
                    .collect(FollowStatusCollector(this@FollowableCategoryViewModel))
            }
        }
    }

    /**
     * Flips showConfirmationDialog: false becomes true and true becomes false.
     */
    fun toggleState() {
        // The branch uses this snapshot taken before update rather than the value passed into the
        // update lambda.
        val value = stateFlow.value
        stateFlow.update {
            if (!value.showConfirmationDialog) {
                it.copy(showConfirmationDialog = true)
            } else {
                it.copy(showConfirmationDialog = false)
            }
        }
    }

    fun resolveTheme(expanded: Boolean): UiTheme.Theme {
        // Falls back from the resolver's theme to the global Storyteller theme, then to a freshly
        // built default that has both light and dark variants.
        val storytellerTheme = themeHolder.theme ?: Storyteller.theme ?: UiThemeBuilder().apply { name = "default" }.build(
            themeType = ThemeType.LIGHT_AND_DARK,
        )
        // The style picks the variant; with AUTO, resolveTheme(true) returns storytellerTheme.dark
        // and resolveTheme(false) returns storytellerTheme.light.
        return when (themeHolder.style) {
            StorytellerListViewStyle.LIGHT -> storytellerTheme.light
            StorytellerListViewStyle.DARK -> storytellerTheme.dark
            StorytellerListViewStyle.AUTO -> if (expanded) storytellerTheme.dark else storytellerTheme.light
        }
    }

    /**
     * Replaces the limits holder that FollowClickLambda consults when choosing between following
     * and showing the limit dialog.
     */
    fun updateLimits(limitsHolder: FollowableCategoriesLimitsHolder) = UpdateLimitsLambda(this, limitsHolder)()

    // The window behind the screen takes the background colour of the resolved theme.
    fun windowColor(expanded: Boolean): Int = resolveTheme(expanded).let {
        if (it.isDark) DarkThemeColors.backgroundColor(it) else LightThemeColors.backgroundColor(it)
    }

    // Load reports of the clips grid (loading, empty) and of the stories row.
    fun updateClipsLoading(value: Boolean) = UpdateClipsLoading(this)(value)
    fun updateClipsEmpty(value: Boolean) = UpdateClipsEmpty(this)(value)
    fun updateStoriesLoading(value: Boolean) = UpdateStoriesLoading(this)(value)
    fun updateStoriesEmpty(value: Boolean) = UpdateStoriesEmpty(this)(value)

    /**
     * A null onDone becomes a lambda that does nothing, so the helpers always receive a non-null
     * callback.
     */
    fun followClick(onDone: (() -> Unit)?) = FollowClickLambda(this) { onDone?.invoke() }()
    fun unfollowClick(onDone: (() -> Unit)?) = UnfollowClickLambda(this) { onDone?.invoke() }()
    /**
     * Only flips the confirmation dialog flag through toggleState; nothing is reloaded.
     */
    fun refreshState() = RefreshStateLambda(this)()
    /**
     * Unlike the click handlers, onDone is required here and is passed through as is.
     */
    fun clearFollowState(onDone: () -> Unit) = ClearFollowStateLambda(this, onDone)()
}
