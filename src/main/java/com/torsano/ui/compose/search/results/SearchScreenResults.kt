/*
 * Shows search results as either a no-results view or a single-item LazyColumn that stacks a
 * stories title and row above a clips title and grid. A header height in pixels is worked out on
 * each recomposition and passed to the clips grid along with the outer list's scroll state, so the
 * grid can place itself relative to what scrolls above it. Each section has its own remembered
 * state object. When a section is hidden and nothing is loading, that state's reloadData runs
 * once. A Modifier extension hides content by alpha instead of removing it.
 */
package com.torsano.ui.compose.search.results

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torsano.R
import com.torsano.cliprefactoring.presentation.clip.followablecategory.DarkThemeColors
import com.torsano.cliprefactoring.presentation.clip.followablecategory.LightThemeColors
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.domain.entities.theme.builders.ThemeBuilder
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.ConditionalModifier
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.compose.components.lists.grid.StorytellerClipsGridForSearch
import com.torsano.ui.compose.components.lists.grid.rememberStorytellerGridState
import com.torsano.ui.compose.components.lists.row.StorytellerStoriesRowForSearch
import com.torsano.ui.compose.components.lists.row.rememberStorytellerRowState
import com.torsano.ui.compose.search.SearchUiState
import com.torsano.ui.compose.search.applyTitleCaseFromTheme
import com.torsano.ui.compose.search.searchStoryHeight
import com.torsano.ui.compose.search.searchTextPaddingTop
import com.torsano.ui.compose.search.searchToolbarHeight
import com.torsano.ui.list.StorytellerListViewDelegate

@Composable
fun StorytellerSearchResults(
    modifier: Modifier = Modifier,
    theme: UiTheme.Theme,
    searchUiState: SearchUiState,
    storiesDelegate: StorytellerListViewDelegate,
    storiesDataModel: StorytellerStoriesDataModel,
    clipsDelegate: StorytellerListViewDelegate,
    clipsDataModel: StorytellerClipsDataModel,
) {
    // Picked by theme.isDark and then wrapped in a Color as the text color of both section titles.
    val searchBackgroundColor =
        if (theme.isDark) DarkThemeColors.searchTitleColor(theme) else LightThemeColors.searchTitleColor(
            theme
        )
    // One REGULAR-weight family is shared by both titles, and each Text sets FontWeight.Bold on
    // top of it.
    val themeFont =
        getFontFamily(
            theme.lists.title.font,
            ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight.REGULAR
        )

    // The same state drives the outer LazyColumn and is handed to the clips grid as
    // rootLazyListState.
    val lazyListState = rememberLazyListState()
    val density = LocalDensity.current
    
    // Calculate header total height for positioning the grid
    val headerTotalHeight = run {
        // Sums pixel heights. With stories visible it adds two title line heights, tile spacing,
        // the text top padding, the story row and the toolbar. Without stories it adds only tile
        // spacing and the toolbar. For example, at density 2 with lineHeight 20, tileSpacing 8,
        // padding 16, row 100 and toolbar 56, the total is 80+16+32+200+112 = 440px. With stories
        // hidden it is 16+112 = 128px. The clips title height is not counted.
        var height = 0f
        
        if (searchUiState.storiesVisible) {
            // Add stories title height only if stories are visible
            height += with(density) { theme.lists.title.lineHeight.dp.toPx() * 2 }
        }
        
        // Add grid tile spacing
        height += with(density) { theme.lists.grid.tileSpacing.dp.toPx() }

        // Add text padding top if stories are visible
        height += if (searchUiState.storiesVisible) with(density) { searchTextPaddingTop.toPx() } else 0f

        // Add stories row height if stories are visible
        height += if (searchUiState.storiesVisible) with(density) { searchStoryHeight.toPx() } else 0f
        
        // Add toolbar height
        height += with(density) { searchToolbarHeight.toPx() }
        
        height
    }
    
    
    // Both states stay the same across recompositions, so the reloadData calls below act on the
    // same row and grid instances.
    val storiesRowState = rememberStorytellerRowState()
    val clipsGridState = rememberStorytellerGridState()

    // The caller's modifier is not applied here; it reaches only the LazyColumn through the
    // conditional modifier.
    Box(
        Modifier
    ) {
        // The no-results view needs loading to be finished, so while loading the list is still
        // composed even if noSearchResults is set.
        if (!searchUiState.isLoading && searchUiState.noSearchResults) {
            SearchNoResultsView(theme)
        } else {
            // Whether the caller's modifier, with full size and 16dp horizontal padding, takes
            // effect depends on ConditionalModifier.conditional with hasSearchResultsContainer.
            val conditionalModifier = ConditionalModifier
                .conditional(
                    modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    searchUiState.hasSearchResultsContainer,
                )
            LazyColumn(
                modifier = conditionalModifier,
                state = lazyListState
            ) {
                // Everything sits in one item, so the outer list scrolls this block as a whole,
                // and the grid relies on the shared list state and header height to place its
                // contents.
                item {
                    Column(
                        modifier = Modifier
                    ) {
                        // Only the title depends on storiesVisible; the row below is always
                        // composed and gets the flag as isStoriesVisible.
                        if (searchUiState.storiesVisible) {
                            // Stories header
                            val storyTitle = applyTitleCaseFromTheme(
                                stringResource(id = R.string.storyteller_search_stories_header),
                                theme
                            )
                            Text(
                                text = storyTitle,
                                modifier = Modifier
                                    .padding(
                                        start = 0.dp,
                                        top = searchTextPaddingTop,
                                        end = 0.dp,
                                        bottom = 16.dp
                                    )
                                    .wrapContentWidth(),
                                color = androidx.compose.ui.graphics.Color(searchBackgroundColor),
                                fontSize = theme.lists.title.textSize.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = themeFont,
                                lineHeight = theme.lists.title.lineHeight.sp
                            )
                        }

                        // The fixed height is the same searchStoryHeight that headerTotalHeight
                        // adds when stories are visible, so the two stay in step only if both use
                        // it.
                        StorytellerStoriesRowForSearch(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(searchStoryHeight),
                            state = storiesRowState,
                            dataModel = storiesDataModel,
                            delegate = storiesDelegate,
                            searchText = searchUiState.searchInput,
                            isSearchVisible = searchUiState.searchVisible,
                            isStoriesVisible = searchUiState.storiesVisible
                        )
                    }

                    if (!searchUiState.storiesVisible && !searchUiState.isLoading) {
                        // Keyed on Unit, the effect runs once each time this branch enters
                        // composition. It leaves composition when stories become visible or
                        // loading starts, so the next time both conditions go false it reloads
                        // again.
                        LaunchedEffect(Unit) {
                            storiesRowState.reloadData()
                        }
                    }

                    // The clips title has the same styling and padding as the stories title.
                    if (searchUiState.clipsVisible) {
                        val clipsTitle = applyTitleCaseFromTheme(
                            stringResource(id = R.string.storyteller_search_clips_header),
                            theme
                        )
                        Text(
                            text = clipsTitle,
                            modifier = Modifier
                                .padding(
                                    start = 0.dp,
                                    top = searchTextPaddingTop,
                                    end = 0.dp,
                                    bottom = 16.dp
                                )
                                .wrapContentWidth(),
                            color = androidx.compose.ui.graphics.Color(searchBackgroundColor),
                            fontSize = theme.lists.title.textSize.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = themeFont,
                            lineHeight = theme.lists.title.lineHeight.sp
                        )
                    }

                    // The grid gets headerTotalHeight and the outer list state together. The
                    // height changes with storiesVisible, so toggling stories changes the offset
                    // the grid receives.
                    StorytellerClipsGridForSearch(
                        modifier = Modifier
                            .fillMaxSize(),
                        state = clipsGridState,
                        dataModel = clipsDataModel,
                        delegate = clipsDelegate,
                        isSearchVisible = searchUiState.searchVisible,
                        searchText = searchUiState.searchInput,
                        rootLazyListState = lazyListState,
                        headerTotalHeight = headerTotalHeight,
                        isClipsVisible =searchUiState.clipsVisible,
                    )
                    // Same pattern as the stories reload. It runs once on each entry into the
                    // hidden, not-loading state.
                    if (!searchUiState.clipsVisible && !searchUiState.isLoading) {
                        LaunchedEffect(Unit) {
                            clipsGridState.reloadData()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns the receiver unchanged when visible. Otherwise it applies alpha 0, so the content is not
 * seen but still takes its full space in layout.
 */
fun Modifier.visible(
    visible: Boolean
): Modifier {
    return if (visible) {
        this
    } else {
        this.alpha(0f)
    }
}
