/*
 * Draws the search screen from three sources: the SearchUiState passed in, five flows of
 * SearchViewModel collected as Compose state, and the two data models that cap how many results
 * are shown. Nothing is changed here. Typing, clearing, filters and suggestions become
 * SearchAction values sent to eventListener, the back button calls navigator, and result tiles go
 * to the openStory and openClip methods of onTileTap. The screen is a column: the toolbar, then an
 * optional divider and filter panel, then a box whose content is picked by a when over those
 * states. The private composables below draw the parts of that content.
 */
package com.torsano.ui.compose.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.torsano.R
import com.torsano.cliprefactoring.data.remote.response.clip.ClipResponse
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.remote.dtos.StoryDto
import com.torsano.ui.search.ContentType
import com.torsano.ui.search.DatePostedFilter
import com.torsano.ui.search.PrimaryClipComparator
import com.torsano.ui.search.SearchFilter
import com.torsano.ui.search.SearchViewModel
import com.torsano.ui.search.SortOrder

/** Longest query the search field takes. */
private const val MAX_QUERY_LENGTH = 32

/**
 * The search screen: a search bar with its filters, the server's suggestions while typing, and
 * the stories and clips found, each opened with [onTileTap]. [navigator] closes the screen;
 * everything else the user does goes to [eventListener].
 */
@Composable
internal fun SearchScreen(
    theme: UiTheme.Theme,
    onTileTap: PrimaryClipComparator,
    uiState: SearchUiState,
    viewModel: SearchViewModel,
    navigator: () -> Unit,
    storiesDataModel: StorytellerStoriesDataModel,
    eventListener: (SearchAction) -> Unit,
    clipsDataModel: StorytellerClipsDataModel,
) {
    // Dark themes use the white palette and light themes the black one. Primary is used for typed
    // text and headings, and tertiary for the hint, the divider and the message hints.
    val context = LocalContext.current
    val textColor = Color(if (theme.isDark) theme.colors.white.primary else theme.colors.black.primary)
    val hintColor = Color(if (theme.isDark) theme.colors.white.tertiary else theme.colors.black.tertiary)
    val iconColor = Color(theme.getSearchIconColor(context))
    // Each flow is read through collectAsState, so a new value from the view model recomposes the
    // screen. The suggestions, the filter and the result lists come from here, while the flags
    // come from uiState.
    val suggestions by viewModel.suggestions.collectAsState()
    val isUserSearching by viewModel.isUserSearchingFlow.collectAsState()
    val filter by viewModel.searchHasFilters.collectAsState()
    val stories by viewModel.storyFlow.collectAsState()
    val clips by viewModel.clipFlow.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(theme.lists.backgroundColor)),
    ) {
        // The toolbar holds three parts in a row: the back button, a search field that takes the
        // free width, and the filter button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(searchToolbarHeight)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button calls navigator directly. Unlike every other control on this screen,
            // it sends no SearchAction.
            IconButton(onClick = navigator) {
                Icon(
                    painter = painterResource(R.drawable.storyteller_ic_new_chevron_left),
                    contentDescription = stringResource(R.string.storyteller_accessibility_backBtn),
                    tint = Color(theme.getBackIconTint(context)),
                )
            }
            // weight(1f) gives this pill the width left over after the two icon buttons. It is
            // 40dp tall inside the 48dp toolbar.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp)
                    .background(Color(theme.getSearchBackgroundColor(context)), RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.storyteller_ic_search_small),
                    contentDescription = stringResource(R.string.storyteller_accessibility_searchBtn),
                    modifier = Modifier.size(20.dp),
                    tint = iconColor,
                )
                // The hint and the field share this Box. The hint is drawn first, so the field's
                // text draws over it. The hint shows only while the search term is empty.
                Box(modifier = Modifier.weight(1f).padding(horizontal = 4.dp)) {
                    if (uiState.currentSearchTerm.isEmpty()) {
                        Text(text = stringResource(R.string.storyteller_search_search), color = hintColor, fontSize = 18.sp)
                    }
                    // The field shows uiState.currentSearchTerm and keeps no text of its own. A
                    // keystroke appears only after eventListener handles SearchTextChanged and a
                    // new uiState comes back. Input is cut to MAX_QUERY_LENGTH: pasting 40
                    // characters sends only the first 32.
                    BasicTextField(
                        value = uiState.currentSearchTerm,
                        onValueChange = { eventListener(SearchAction.SearchTextChanged(it.take(MAX_QUERY_LENGTH))) },
                        singleLine = true,
                        textStyle = TextStyle(color = textColor, fontSize = 18.sp),
                        cursorBrush = SolidColor(textColor),
                        keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(
                            onSearch = { eventListener(SearchAction.OnSearchTriggered(uiState.hasNoResults)) },
                        ),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // The clear button is shown whenever uiState.isEmpty is false. It only sends
                // ClearClick; resetting the term is up to the listener.
                if (!uiState.isEmpty) {
                    IconButton(onClick = { eventListener(SearchAction.ClearClick) }, modifier = Modifier.size(20.dp)) {
                        Icon(
                            painter = painterResource(R.drawable.storyteller_ic_clear_small),
                            contentDescription = stringResource(R.string.storyteller_accessibility_clearBtn),
                            tint = iconColor,
                        )
                    }
                }
            }
            // The filter icon takes the theme's primary color while a filter is applied, and the
            // search icon color otherwise.
            IconButton(onClick = { eventListener(SearchAction.OnSearchFiltersClick) }) {
                Icon(
                    painter = painterResource(R.drawable.storyteller_ic_new_filters_icon),
                    contentDescription = stringResource(R.string.storyteller_accessibility_searchFilterBtn),
                    tint = if (uiState.isFilterApplied) Color(theme.colors.primary) else iconColor,
                )
            }
        }
        if (uiState.shouldShowBorderLine) {
            Divider(color = hintColor)
        }
        if (uiState.showFilters) {
            // The panel edits the filter from viewModel.searchHasFilters. Each choice sends a new
            // SearchFilter through FiltersChanged.
            SearchFilters(filter, textColor, Color(theme.colors.primary)) { eventListener(SearchAction.FiltersChanged(it)) }
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // The first true branch wins, so the order sets priority. Suggestions (while the user
            // is not searching) come before the spinner, then the error, then no results, then
            // results. If no branch matches, the box stays empty.
            when {
                !isUserSearching && suggestions.isNotEmpty() -> LazyColumn {
                    items(suggestions) { suggestion ->
                        Text(
                            text = suggestion,
                            color = textColor,
                            fontSize = 16.sp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The suggestion is sent together with the term typed so far.
                                    eventListener(SearchAction.SuggestionSelected(uiState.currentSearchTerm, suggestion))
                                }
                                .padding(horizontal = 16.dp, vertical = 10.dp),
                        )
                    }
                }

                uiState.isSearching -> CircularProgressIndicator(
                    color = Color(theme.colors.primary),
                    modifier = Modifier.align(Alignment.Center),
                )

                // The error title depends on isOffline, but both cases share one hint.
                uiState.hasError -> SearchMessage(
                    stringResource(
                        if (uiState.isOffline) R.string.storyteller_search_error_search_results
                        else R.string.storyteller_search_error_results,
                    ),
                    stringResource(R.string.storyteller_search_error_results_hint),
                    textColor,
                    hintColor,
                )

                uiState.hasNoResults -> SearchMessage(
                    stringResource(R.string.storyteller_search_no_results),
                    stringResource(R.string.storyteller_search_no_results_hint),
                    textColor,
                    hintColor,
                )

                // Shows up to three blocks in order: a stories header with a horizontal row, a
                // clips header with one row per clip, and a trailing spinner while more results
                // load.
                uiState.hasResults -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    if (stories.isNotEmpty()) {
                        item { SectionHeader(stringResource(R.string.storyteller_search_stories_header), textColor) }
                        // The whole story row is a single item of the outer column, so it scrolls
                        // sideways on its own.
                        item {
                            LazyRow(
                                horizontalArrangement = Arrangement.spacedBy(theme.lists.row.tileSpacing.dp),
                                modifier = Modifier.padding(horizontal = 16.dp),
                            ) {
                                // Only the first displayLimit stories are shown. For example, 20
                                // found with a limit of 10 shows 10.
                                items(stories.take(storiesDataModel.displayLimit)) { story ->
                                    StoryResult(story, textColor) { onTileTap.openStory(story) }
                                }
                            }
                        }
                    }
                    if (clips.isNotEmpty()) {
                        item { SectionHeader(stringResource(R.string.storyteller_search_clips_header), textColor) }
                        // Each clip is its own item of the outer column, so clips scroll
                        // vertically with the headers. They are also capped by the clips model's
                        // displayLimit.
                        items(clips.take(clipsDataModel.displayLimit)) { clip ->
                            ClipResult(clip, textColor) { onTileTap.openClip(clip) }
                        }
                    }
                    // Added after the results, so the spinner appears below the last clip.
                    if (uiState.isLoadingMoreResults) {
                        item {
                            Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(color = Color(theme.colors.primary))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fills the result area and centers a title with a smaller hint 8dp below it. It is used for both
 * the error and the no-results states.
 */
@Composable
private fun SearchMessage(title: String, hint: String, textColor: Color, hintColor: Color) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(text = title, color = textColor, fontSize = 18.sp)
        Text(text = hint, color = hintColor, fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp))
    }
}

/**
 * The heading over a result block, with searchTextPaddingTop above it and 8dp below.
 */
@Composable
private fun SectionHeader(title: String, textColor: Color) {
    Text(
        text = title,
        color = textColor,
        fontSize = 18.sp,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = searchTextPaddingTop, bottom = 8.dp),
    )
}

/**
 * The tile is 0.6 times the story height wide. For example, 105dp × 0.6 = 63dp wide over a 105dp
 * image, with the title below it.
 */
@Composable
private fun StoryResult(story: StoryDto, textColor: Color, onClick: () -> Unit) {
    Column(modifier = Modifier.width(searchStoryHeight * 0.6f).clickable(onClick = onClick)) {
        Image(
            painter = rememberAsyncImagePainter(story.thumbnails.medium),
            contentDescription = story.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .height(searchStoryHeight)
                .clip(RoundedCornerShape(4.dp)),
        )
        // Uses titles.longDisplay, then titles.shortDisplay, then story.title. story.title is also
        // used when titles is null or both display titles are null.
        Text(
            text = story.titles?.let { it.longDisplay ?: it.shortDisplay } ?: story.title,
            color = textColor,
            fontSize = 12.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * A full-width row with a 64×96dp thumbnail on the left and the clip's description, up to three
 * lines, on the right.
 */
@Composable
private fun ClipResult(clip: ClipResponse, textColor: Color, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // thumbnails may be null, in which case null is passed to the painter as the image model.
        Image(
            painter = rememberAsyncImagePainter(clip.thumbnails?.medium),
            contentDescription = clip.description,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(width = 64.dp, height = 96.dp)
                .clip(RoundedCornerShape(4.dp)),
        )
        // A null description is shown as an empty string.
        Text(
            text = clip.description.orEmpty(),
            color = textColor,
            fontSize = 14.sp,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = 12.dp),
        )
    }
}

/**
 * The filters of the search: content type, sort order and date posted; the chosen ones are drawn
 * in [selectedColor].
 */
@Composable
private fun SearchFilters(
    filter: SearchFilter,
    textColor: Color,
    selectedColor: Color,
    onChange: (SearchFilter) -> Unit,
) {
    // Stacks three option rows. Each choice copies the current filter with only one field changed,
    // so the other two choices are kept.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        FilterRow(
            stringResource(R.string.storyteller_search_content_type_header),
            listOf(
                ContentType.All to R.string.storyteller_search_all,
                ContentType.STORIES to R.string.storyteller_search_stories,
                ContentType.CLIPS to R.string.storyteller_search_clips,
            ),
            filter.contentType,
            textColor,
            selectedColor,
        ) { onChange(filter.copy(contentType = it)) }
        FilterRow(
            stringResource(R.string.storyteller_search_sort_by),
            listOf(
                SortOrder.RELEVANCE to R.string.storyteller_search_relevance,
                SortOrder.DATE to R.string.storyteller_search_date_posted,
                SortOrder.LIKES to R.string.storyteller_search_like_count,
                SortOrder.SHARES to R.string.storyteller_search_share_count,
            ),
            filter.sortOrder,
            textColor,
            selectedColor,
        ) { onChange(filter.copy(sortOrder = it)) }
        FilterRow(
            stringResource(R.string.storyteller_search_date_posted_header),
            listOf(
                DatePostedFilter.ALL to R.string.storyteller_search_date_all,
                DatePostedFilter.PAST_24_HOURS to R.string.storyteller_search_date_past_24h,
                DatePostedFilter.LAST_WEEK to R.string.storyteller_search_date_last_week,
                DatePostedFilter.LAST_MONTH to R.string.storyteller_search_date_last_month,
                DatePostedFilter.LAST_YEAR to R.string.storyteller_search_date_last_year,
            ),
            filter.datePosted,
            textColor,
            selectedColor,
        ) { onChange(filter.copy(datePosted = it)) }
    }
}

/**
 * Emits a heading and a horizontal row of chips straight into the caller's Column, without a
 * container of its own. Each option pairs a value with a string resource id for its label.
 */
@Composable
private fun <T> FilterRow(
    title: String,
    options: List<Pair<T, Int>>,
    selected: T,
    textColor: Color,
    selectedColor: Color,
    onSelect: (T) -> Unit,
) {
    Text(text = title, color = textColor, fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp, bottom = 4.dp))
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(options) { (value, label) ->
            val isSelected = value == selected
            // A selected chip draws white text on selectedColor. Others draw textColor on a fixed
            // light color resource. Background comes before clickable and padding, so the fill and
            // the tap area both cover the padding.
            Text(
                text = stringResource(label),
                color = if (isSelected) Color.White else textColor,
                fontSize = 13.sp,
                modifier = Modifier
                    .background(
                        if (isSelected) selectedColor else colorResource(R.color.storyteller_search_background_light),
                        RoundedCornerShape(16.dp),
                    )
                    .clickable { onSelect(value) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }
    }
}
