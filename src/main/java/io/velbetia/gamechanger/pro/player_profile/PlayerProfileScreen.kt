/*
 * Shows a player's profile as one scrolling list whose first item is an image header, followed by
 * vitals, bio, social links, stats and media sections. The header's height lives in a saved float
 * state that a nested scroll connection changes as the list is dragged. The screen reads that
 * height back to size the header and to compute a fraction it passes along with it. Nothing at all
 * is drawn when the player is null.
 */
package io.velbetia.gamechanger.pro.player_profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.versions.gamechanger.news.NewsViewModel
import io.velbetia.gamechanger.versions.gamechanger.player_profile.components.BioSection
import io.velbetia.gamechanger.versions.gamechanger.player_profile.components.PlayerProfileMedia
import io.velbetia.gamechanger.versions.gamechanger.player_profile.components.SocialLinksRow
import io.velbetia.gamechanger.versions.gamechanger.player_profile.components.stats.StatsSection
import io.velbetia.gamechanger.versions.gamechanger.player_profile.components.VitalsSection
import io.velbetia.gamechanger.videos2.Videos2ViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerProfileScreen(
    player: Player?,
    videosViewModel: Videos2ViewModel,
    newsViewModel: NewsViewModel,
    onBack: () -> Unit = {}
) {
    // A null player produces no Scaffold, top bar or back button, so this branch is the whole
    // screen.
    if (player != null) {
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        val screenHeightPx = with(density) { configuration.screenHeightDp.dp.toPx() }
        val screenHeight = configuration.screenHeightDp.dp
        val screenWidth = configuration.screenWidthDp.dp
        // The header ranges from half to all of the screen height; for example, an 800dp screen at
        // density 2 gives a minimum of 800px and a maximum of 1600px.
        val minHeightPx = with(density) { (screenHeight / 2f).toPx() }
        val maxHeightPx = screenHeightPx

        // Current image header height in pixels; the nested scroll connection shrinks and grows it
        val headerHeightState = rememberSaveable { mutableFloatStateOf(maxHeightPx) }
        val headerHeightPx by headerHeightState
        // The connection reads this same state to decide whether the list is at its top before it
        // lets the header grow.
        val listState = rememberLazyListState()
        // This is remembered with the bounds as keys, so the connection and the saved height are
        // brought into the current bounds whenever they change.
        val nestedScrollConnection = remember(minHeightPx, maxHeightPx) {
            // This write happens during composition, before the connection is built. A height of
            // 1600 saved in one orientation becomes 900 if the new maximum is 900, so the header
            // never starts outside the new range.
            headerHeightState.floatValue = headerHeightState.floatValue.coerceIn(minHeightPx, maxHeightPx)
            PlayerProfileNestedScrollConnection(minHeightPx, listState, maxHeightPx, headerHeightState)
        }
        val currentHeightDp = with(density) { headerHeightPx.toDp() }
        // This value is 1 at full height and 0 at the minimum. For a height of 1200 between 800
        // and 1600, it is 0.5. Equal bounds would divide by zero, so that case returns 1.
        val collapseFraction = if (maxHeightPx > minHeightPx) {
            ((headerHeightPx - minHeightPx) / (maxHeightPx - minHeightPx)).coerceIn(0f, 1f)
        } else 1f

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                        titleContentColor = MaterialTheme.colorScheme.onPrimary,
                        actionIconContentColor = MaterialTheme.colorScheme.onPrimary
                    )
                )
            }
        ) { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface),
                contentAlignment = Alignment.TopStart
            ) {
                // The connection is attached to the list itself, so each drag on the list passes
                // through onPreScroll first and resizes the header before the list scrolls.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(nestedScrollConnection)
                        .padding(padding),
                    state = listState,
                    contentPadding = PaddingValues(
                        bottom = dimensionResource(R.dimen.double_padding)
                    )
                ) {
                    item {
                        // The header is an ordinary list item whose height changes with each
                        // recomposition. Collapsing it therefore moves the sections below it up
                        // without changing the list's scroll position.
                        PlayerImageHeader(
                            player = player,
                            heightDp = currentHeightDp,
                            screenWidth = screenWidth,
                            collapseFraction = collapseFraction
                        )
                    }

                    // These sections always follow the header in this order, so the header stays
                    // item zero, which the top check in the connection relies on.
                    item { VitalsSection(player) }
                    item { BioSection(player) }
                    item { SocialLinksRow(player) }
                    item { StatsSection(player) }
                    item {
                        // The two view models are passed through unchanged to the media section.
                        PlayerProfileMedia(
                            player,
                            videosViewModel = videosViewModel,
                            newsViewModel = newsViewModel,

                        )
                    }
                }
            }
        }
    }
}
