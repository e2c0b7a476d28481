/*
 * Holds the immutable state of a followable category screen: the category, the search input, the
 * active theme, the follow status, the dialog flags, the clip and story sub-states, and the follow
 * limits. Changes are made by copying it with new values. The companion offers a ready-made sample
 * instance.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import com.torsano.Storyteller
import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.theme.builders.ThemeType
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.entities.theme.builders.UiThemeBuilder
import com.torsano.ui.search.SearchFilter
import com.torsano.ui.search.SearchInput
import com.torsano.ui.search.SortOrder

data class ClipFollowableCategoryState(val category: StorytellerCategory, val searchInput: SearchInput, val theme: UiTheme.Theme, val settingsTheme: SettingsTheme?, val isFollowed: Boolean = false, val showConfirmationDialog: Boolean = false, val clipsState: ClipsState = ClipsState(), val storiesState: StoriesState = StoriesState(), val followableCategoriesLimitsHolder: FollowableCategoriesLimitsHolder, val limitDialogIsShowing: Boolean = false) {
  companion object {
    val preview: ClipFollowableCategoryState = run {
      // When Storyteller.theme is null, a default theme is built for light and dark, and only its
      // light variant is used.
      val uiTheme = Storyteller.theme ?: UiThemeBuilder().apply {
        name = "default"
      }.build(ThemeType.LIGHT_AND_DARK); val lightTheme = uiTheme.light; val testCategory = StorytellerCategory("Test Category", null, null, "Test Category", emptyList(), false, null, null, false, true, true, null, null)
      val tempInput = SearchInput("Preview Title", SearchFilter(SortOrder.RELEVANCE), true)

      // Only the required fields are set, so isFollowed, showConfirmationDialog and
      // limitDialogIsShowing keep their default of false.
      ClipFollowableCategoryState(testCategory, tempInput, lightTheme, null, clipsState = ClipsState(), storiesState = StoriesState(), followableCategoriesLimitsHolder = FollowableCategoriesLimitsHolder())
    }
  }
}
