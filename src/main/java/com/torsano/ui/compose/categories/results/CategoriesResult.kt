/*
 * Shows category search results as a stories header and stories row followed by a clips header and
 * clips grid, all inside one item of a LazyColumn. It turns theme sizes and fixed search
 * dimensions into pixels using the current density, then sums them into one offset for the space
 * above the grid. The grid receives that offset and the column's own list state. The visibility
 * flags in CategoriesUiState zero the story-related parts of that offset and collapse hidden
 * sections to zero size. Both lists receive the same search input and delegates whose callbacks
 * all have empty bodies.
 */
package com.torsano.ui.compose.categories.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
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
import com.torsano.domain.entities.StorytellerError
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.applyIf
import com.torsano.ui.compose.StorytellerTileType
import com.torsano.ui.compose.categories.CategoriesUiState
import com.torsano.ui.compose.categories.util.applyTitleCaseFromTheme
import com.torsano.ui.compose.categories.util.getComposeFontFamily
import com.torsano.ui.compose.components.lists.grid.StorytellerClipsGridForSearch
import com.torsano.ui.compose.components.lists.row.StorytellerStoriesRow
import com.torsano.ui.compose.search.searchStoryHeight
import com.torsano.ui.compose.search.searchTextPaddingTop
import com.torsano.ui.compose.search.searchToolbarHeight
import com.torsano.ui.list.StorytellerListViewDelegate
import com.torsano.ui.util.NestedScrollLocal

@Composable
fun CategoryResults(
    modifier: Modifier = Modifier,
    categoriesUiState: CategoriesUiState,
    storiesDataModel: StorytellerStoriesDataModel,
    clipsDataModel: StorytellerClipsDataModel
) {
    val theme = categoriesUiState.theme

    // The dark or light palette is chosen by theme.isDark, and the result is wrapped in Color for
    // both header Texts.
    val headerColor = if (theme.isDark) {
        DarkThemeColors.colorFor(theme)
    } else {
        LightThemeColors.colorFor(theme)
    }

    // Resolved once from the theme's list title font with the current context, and shared by both
    // header Texts.
    val fontFamily = getComposeFontFamily(theme.lists.title.font, LocalContext.current)

    // Remembered across recompositions and given to both the LazyColumn and the clips grid, so the
    // two see the same scroll position.
    val lazyListState = rememberLazyListState()
    val density = LocalDensity.current

    // Counts as 0 when stories are hidden, so the doubled offset below is also 0. Example: a 20dp
    // line height at density 2 gives 40px.
    val lineHeight = if (categoriesUiState.storiesVisible)
        with(density) { theme.lists.title.lineHeight.dp.toPx() }
    else 0f

    // Twice the title line height, so with the 40px example this is 80px.
    val initialContentOffset = lineHeight * 2

    // Tile spacing is always counted, whichever sections are visible. For example, 8dp at density
    // 2 gives 16px.
    val verticalSpacing = with(density) { theme.lists.grid.tileSpacing.dp.toPx() }

    // Like the story height on the next line, this is zeroed when stories are hidden, so only the
    // toolbar and tile spacing remain in the total.
    val searchInputGap = with(density) { if (categoriesUiState.storiesVisible) searchTextPaddingTop.toPx() else 0f }

    val storyHeight = with(density) { if (categoriesUiState.storiesVisible) searchStoryHeight.toPx() else 0f }

    // The toolbar height is always included. With the examples above, the total is 80 + 16 = 96px
    // plus the padding, story height and toolbar in pixels.
    val toolbarHeight = with(density) { searchToolbarHeight.toPx() }

    // Space above the clips grid: headers, stories row, spacing and toolbar
    val totalContentOffset = initialContentOffset +
            verticalSpacing +
            searchInputGap +
            storyHeight +
            toolbarHeight

    // The Box uses a fresh Modifier, and the caller's modifier is applied to the LazyColumn
    // instead.
    Box(
        modifier = Modifier
            .applyIf(categoriesUiState.hasSearchResults),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = lazyListState,
        ) {
            // Every section sits in this one item, so the column scrolls them as one block rather
            // than item by item.
            item {
                // Collapses to 0dp only when stories are hidden and clips are shown. If both are
                // hidden, it keeps its normal size.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .then(
                            if (
                                !categoriesUiState.storiesVisible &&
                                categoriesUiState.clipsVisible
                            ) Modifier.size(0.dp) else Modifier
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = applyTitleCaseFromTheme(stringResource(R.string.storyteller_search_stories_header), theme),
                        modifier = Modifier
                            .padding(top = searchTextPaddingTop, bottom = 16.dp)
                            .wrapContentWidth()
                            .applyIf(categoriesUiState.storiesVisible),
                        color = Color(headerColor),
                        fontSize = theme.lists.title.textSize.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        lineHeight = theme.lists.title.lineHeight.sp
                    )
                    // The row has a fixed height of 226dp and is attached to the nested scroll
                    // connection provided by NestedScrollLocal.
                    StorytellerStoriesRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(226.dp)
                            .applyIf(categoriesUiState.storiesVisible)
                            .nestedScroll(NestedScrollLocal.current),
                        model = storiesDataModel,
                        delegate = object : StorytellerListViewDelegate {
                            // Every callback here has an empty body, so load, tap and dismiss
                            // events from the stories row are not acted on in this composable.
                            override fun onDataLoadStarted() {}
                            override fun onDataLoadComplete(
                                success: Boolean,
                                error: StorytellerError?,
                                dataCount: Int
                            ) {
                            }

                            override fun onTileTapped(tileType: StorytellerTileType) {}
                            override fun onPlayerDismissed() {}
                        },
                        searchInput = categoriesUiState.searchInput,
                    )
                }
                // This Text is outside the Column, so collapsing the stories section does not hide
                // it.
                Text(
                    text = applyTitleCaseFromTheme(stringResource(R.string.storyteller_search_clips_header), theme),
                    modifier = Modifier
                        .padding(top = searchTextPaddingTop, bottom = 16.dp)
                        .wrapContentWidth()
                        .applyIf(categoriesUiState.clipsVisible),
                    color = Color(headerColor),
                    fontSize = theme.lists.title.textSize.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    lineHeight = theme.lists.title.lineHeight.sp
                )
                // A hidden grid is sized to 0dp. Otherwise its height is capped at twice the
                // display height in pixels, with that pixel count used directly as a dp value, so
                // 2400px becomes a 4800dp maximum. The cap gives the grid a finite height inside
                // the vertically scrolling column.
                StorytellerClipsGridForSearch(
                    modifier = Modifier
                        .fillMaxSize()
                        .applyIf(categoriesUiState.clipsVisible)
                        .then(
                            if (
                                !categoriesUiState.clipsVisible
                            ) Modifier.size(0.dp) else
                                Modifier.heightIn(
                                    min = 0.dp,
                                    max = LocalContext.current.resources.displayMetrics.heightPixels.dp * 2
                                )
                        ),
                    model = clipsDataModel,
                    delegate = object : StorytellerListViewDelegate {
                        // As with the stories row, this delegate ignores every event, and the grid
                        // gets the shared list state together with the computed pixel offset.
                        override fun onDataLoadStarted() {}
                        override fun onDataLoadComplete(
                            success: Boolean,
                            error: StorytellerError?,
                            dataCount: Int
                        ) {
                        }

                        override fun onTileTapped(tileType: StorytellerTileType) {}
                        override fun onPlayerDismissed() {}
                    },
                    searchInput = categoriesUiState.searchInput,
                    lazyListState = lazyListState,
                    searchContentInitialOffset = totalContentOffset
                )
            }
        }
    }
}
