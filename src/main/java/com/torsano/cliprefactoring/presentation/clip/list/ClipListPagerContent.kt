/*
 * Renders one page of the clip pager for the clip at the given index. It decides whether this page
 * is the playing one, starts playback through a keyed effect, and hands the clip, its banner ad
 * status and all callbacks to the single-clip player. The player is keyed by clip id. The
 * category-click callback is wrapped so it also carries the clip's id. Playback needs both this
 * page being current in an active pager and the embedded-clips play state being true.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.torsano.cliprefactoring.domain.model.ads.BottomBannerAdState
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.presentation.clip.single.SingleClipPlayer
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.compose.embedded.shouldPlayState
import com.torsano.ui.search.SearchInput

/**
 * Content of a single page of the vertical clip pager: starts playback of the page's clip when it is
 * the current page and the embedded state allows playing, and shows the clip keyed by its id.
 */
@Composable
internal fun PagerScope.ClipListPagerContent(
    isActive: Boolean,
    stories: StorytellerEmbeddedClipsState?,
    pagerState: PagerState,
    clipFeed: ClipFeedModel,
    onClipPlaybackChange: ClipModelUpdateLambda,
    state: ClipListState,
    followCategoryStatus: FollowCategoryStatusModel,
    page: Int,
    clipStatusMap: Map<String, BottomBannerAdState>,
    onClipAction: (ClipModel) -> Unit,
    onNavigate: (String, String) -> Unit,
    onCategoryAction: (String) -> Unit,
    searchInput: SearchInput?,
    onLoadMore: () -> Unit,
    onClipShown: (ClipModel) -> Unit,
    onClipHidden: (ClipModel) -> Unit,
    onPageChanged: (ClipModel, ClipModel?) -> Unit,
    onClipSettled: (ClipModel, ClipModel?) -> Unit,
    onCategoryChanged: (categoryId: String, clipId: String) -> Unit,
) {
    // False when another page is current or the whole list is inactive, so off-screen pages and an
    // inactive pager never autoplay.
    val isCurrentPage = (pagerState.currentPage == page) && isActive
    // Collected with the lifecycle, so the value only updates while the lifecycle is at least
    // STARTED.
    val shouldPlay = shouldPlayState(stories).collectAsStateWithLifecycle()
    // The page index must lie within the feed's clip list, because the clip is read by position.
    val currentClip = clipFeed.clips[page]
    // Fires the playback callback with the same condition that drives autoPlay below. For example,
    // it fires when this page becomes current while playing is allowed.
    PlayCurrentClipEffect(isCurrentPage, shouldPlay, onClipPlaybackChange, currentClip)

    // Null when the map has no entry for this clip id, and that null is passed through to the
    // player.
    val bannerStatus = clipStatusMap[currentClip.id]
    Box(modifier = Modifier.fillMaxSize()) {
        // Tying the player's remembered state to the clip id means that when a different clip ends
        // up at this page index, the old player's state is dropped instead of reused.
        key(currentClip.id) {
            SingleClipPlayer(
                clip = currentClip,
                clipKey = state.clipKey,
                autoPlay = isCurrentPage && shouldPlay.value,
                isRefreshing = state.isRefreshing,
                theme = state.theme,
                settingsTheme = state.clipFeed!!.theme,
                embeddedClipsState = stories,
                adStatus = bannerStatus,
                onCategoryClick = CategoryClickHandler(onCategoryChanged, currentClip),
                isMuted = state.isMuted,
                onClipAction = onClipAction,
                onNavigate = onNavigate,
                onCategoryAction = onCategoryAction,
                searchInput = searchInput,
                totalClips = clipFeed.total,
                showBottomBannerAd = clipFeed.showBottomBannerAd,
                onLoadMore = onLoadMore,
                onClipShown = onClipShown,
                onClipHidden = onClipHidden,
                onPageChanged = onPageChanged,
                onClipSettled = onClipSettled,
            )
        }
    }
}
