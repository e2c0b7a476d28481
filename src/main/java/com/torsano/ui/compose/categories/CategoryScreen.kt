/*
 * Draws a full-screen category page: a top bar with a back button, the category title and an
 * optional follow toggle, then a divider, the category results, and a status layer drawn over
 * them. Every color is derived from categoriesUiState.theme, and each bar button keeps a
 * remembered focus flag that switches on a border. Clicks are only forwarded to onClickBack and
 * onClickFollow, so the caller must recompose with a new isFollowed for the follow icon and its
 * spoken label to change.
 */
package com.torsano.ui.compose.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.torsano.R
import com.torsano.cliprefactoring.presentation.clip.followablecategory.DarkThemeColors
import com.torsano.cliprefactoring.presentation.clip.followablecategory.LightThemeColors
import com.torsano.data.StorytellerClipsDataModel
import com.torsano.data.StorytellerStoriesDataModel
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.ui.common.conditional
import com.torsano.ui.compose.categories.results.CategoryResults
import com.torsano.ui.compose.categories.results.NoCategoriesFound

/**
 * Stateless screen: the follow state arrives through isFollowed and is never changed here, and
 * onClickFollow receives the value shown at the time of the click.
 */
@Deprecated("This is not used, remove")
@Composable
fun CategoryScreen(
    categoriesUiState: CategoriesUiState,
    storiesDataModel: StorytellerStoriesDataModel,
    clipsDataModel: StorytellerClipsDataModel,
    showFollowButton: Boolean,
    isFollowed: Boolean,
    clipCategory: StorytellerCategory,
    modifier: Modifier = Modifier,
    onClickBack: () -> Unit,
    onClickFollow: (isFollowed: Boolean) -> Unit
) {

    val theme = categoriesUiState.theme
    // In a dark theme the tint comes from DarkThemeColors and in a light theme from
    // LightThemeColors; getColor returns a packed color int, which is wrapped in Color on the next
    // line.
    val tintArgb = if (theme.isDark()) DarkThemeColors.getColor(theme) else LightThemeColors.getColor(theme)
    val tint = Color(tintArgb)

    // The bar background deliberately reads the opposite palette from the tint, so a dark theme
    // pairs a DarkThemeColors tint with a LightThemeColors background.
    val backgroundColor = if (theme.isDark()) LightThemeColors.getColor(theme) else DarkThemeColors.getColor(theme)

    // The flags are remembered so they survive recomposition; each is written only by its own
    // button's onFocusChanged, so focus on one button never borders the other.
    val backFocused = remember { mutableStateOf(false) }
    val followFocused = remember { mutableStateOf(false) }

    // Children of this Box stack in order, so the status Box declared after the Column is drawn on
    // top of the results.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // SpaceBetween places the back button at the start, the follow button or its
            // placeholder at the end, and the title between them.
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color(backgroundColor)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {

                // onFocusChanged sits before clickable so it observes the focus of the focusable
                // node that clickable adds; the border is white in a dark theme and black in a
                // light one.
                Box(modifier = Modifier
                    .onFocusChanged { backFocused.value = it.isFocused }
                    .conditional(backFocused.value) { this.border(2.dp, color = if (theme.isDark()) Color.White else Color.Black) }
                    .clickable { onClickBack() }
                    .size(48.dp)
                    , contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.storyteller_ic_back),
                        contentDescription = stringResource(id = R.string.storyteller_accessibility_backBtn),
                        tint = tint,
                    )
                }

                // A null displayTitle shows as an empty title rather than failing.
                Text(
                    text = clipCategory.displayTitle.orEmpty(),
                    style = MaterialTheme
                        .typography
                        .titleLarge
                        .copy(color = tint,
                            fontWeight = FontWeight.Bold
                        ),
                )

                // The else branch adds a 48dp empty Box so that SpaceBetween still has three
                // children and the title does not move to the end when the button is hidden.
                if(showFollowButton) {
                    Box(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(48.dp)
                            .wrapContentSize(Alignment.Center)
                            .onFocusChanged { followFocused.value = it.isFocused }
                            .conditional(followFocused.value) {
                                this.border(2.dp, color = if (theme.isDark()) Color.White else Color.Black)
                            }
                            .clickable { onClickFollow(isFollowed) }
                            .semantics {
                                // For a followed category titled News this reads "Unfollow News";
                                // the inner Icon passes a null description so it is not announced
                                // a second time.
                                contentDescription = (if(isFollowed) "Unfollow" else "Follow") + " " + clipCategory.displayTitle.orEmpty()
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The URL may be null or blank, and both cases are handled below.
                        val iconUrl =
                            getIconUrl(theme.isDark(), isFollowed, categoriesUiState.settingsTheme)

                        // Without a URL the icon is tinted with the theme tint at its natural
                        // size; with a URL, Color.Unspecified keeps the loaded image's own colors
                        // and the image is sized to fill the 48dp box.
                        Icon(
                            painter = getAsyncPainter(iconUrl, isFollowed),
                            contentDescription = null,
                            tint = if (iconUrl.isNullOrBlank()) tint else Color.Unspecified,
                            modifier = if (iconUrl.isNullOrBlank()) Modifier else Modifier.size(48.dp)
                        )
                    }
                }
                else {
                    Box(
                        modifier = Modifier.size(48.dp)
                    )
                }
            }

            // The divider color is a resource chosen by the theme, not taken from the palette
            // objects.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = colorResource(if(theme.isDark()) R.color.storyteller_categories_bottom_border_dark else R.color.storyteller_categories_bottom_border_light)
            )

            // The 16dp side padding and 8dp top padding here match the status Box below, so
            // overlay content lines up with the results.
            Box(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                CategoryResults(
                    categoriesUiState = categoriesUiState,
                    storiesDataModel = storiesDataModel,
                    clipsDataModel = clipsDataModel
                )
            }
        }

        Box(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // States Checking
            if (categoriesUiState.hasSearchNoSearchResults) {
                // NoCategoriesFound receives this BoxScope and the tint so it can position and
                // color itself within the centered full-size Box.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.fillMaxSize()
                ) {
                    NoCategoriesFound(this, tint)
                }
            }

            // This check is independent of the no-results check; if both flags are true, the
            // spinner is drawn over the message because it comes later.
            if (categoriesUiState.searchInProgress) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.fillMaxSize()
                ) {
                    CircularProgressIndicator(
                        color = tint,
                        modifier = Modifier.wrapContentSize()
                    )
                }
            }
        }
    }
}
