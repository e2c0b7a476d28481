package com.torsano.cliprefactoring.presentation.clip.single

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.torsano.Storyteller
import com.torsano.cliprefactoring.domain.providers.ClipShareHandler
import com.torsano.cliprefactoring.domain.providers.ShareSuccessModel
import com.torsano.cliprefactoring.domain.usecase.clip.ShareClipUseCase
import com.torsano.cliprefactoring.domain.model.ads.BottomBannerAdState
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.cliprefactoring.presentation.clip.components.ClipLikeAction
import com.torsano.cliprefactoring.presentation.clip.components.ClipShareAction
import com.torsano.data.stories.InMemoryClipLikeServiceImpl
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.StorytellerDisabledFunctionalFeature
import com.torsano.domain.entities.areClipLikesDisabled
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState
import com.torsano.ui.di.storytellerComponent
import com.torsano.ui.player.PlayerControllerImpl
import com.torsano.ui.search.SearchInput

/**
 * One page of the clip pager: plays the clip's video in a looping player of its own, which the
 * SDK's player controller makes and prepares. The page plays while [autoPlay] is true (current
 * page and the embedded state allows playing), and not while the feed refreshes; a tap pauses
 * and resumes it. The playcard image covers the player until the first frame is drawn. The mute
 * state is the tabs' one. The clip's like and share actions stand at the page's end edge.
 */
@Composable
internal fun SingleClipPlayer(
    clip: ClipModel,
    clipKey: ClipKey,
    autoPlay: Boolean,
    isRefreshing: Boolean,
    theme: UiTheme.Theme,
    settingsTheme: SettingsTheme?,
    embeddedClipsState: StorytellerEmbeddedClipsState?,
    adStatus: BottomBannerAdState?,
    onCategoryClick: (categoryId: String) -> Unit,
    isMuted: Boolean,
    onClipAction: (ClipModel) -> Unit,
    onNavigate: (String, String) -> Unit,
    onCategoryAction: (String) -> Unit,
    searchInput: SearchInput?,
    totalClips: Int,
    showBottomBannerAd: Boolean,
    onLoadMore: () -> Unit,
    onClipShown: (ClipModel) -> Unit,
    onClipHidden: (ClipModel) -> Unit,
    onPageChanged: (ClipModel, ClipModel?) -> Unit,
    onClipSettled: (ClipModel, ClipModel?) -> Unit,
) {
    var firstFrameShown by remember { mutableStateOf(false) }
    var pausedByUser by remember { mutableStateOf(false) }

    // Built once per page through the clip screen's player controller; the caller keys the page by
    // clip id, so a new clip gets a new player.
    val player = remember {
        val playerController = storytellerComponent.playerControllerProvider.get() as PlayerControllerImpl
        playerController.createPlayer(clip.id, Player.REPEAT_MODE_ONE, isMuted).also {
            playerController.prepare(it, clip.url, clip.isLive)
        }
    }

    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onRenderedFirstFrame() {
                firstFrameShown = true
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }

    LaunchedEffect(isMuted) {
        player.volume = if (isMuted) 0f else 1f
    }

    // Leaving the current page clears a tap pause, so the clip plays again when it comes back.
    LaunchedEffect(autoPlay) {
        if (!autoPlay) pausedByUser = false
    }

    LaunchedEffect(autoPlay, isRefreshing, pausedByUser) {
        player.playWhenReady = autoPlay && !isRefreshing && !pausedByUser
    }

    // The clip counts as shown for as long as it is the playing page.
    DisposableEffect(autoPlay) {
        if (autoPlay) onClipShown(clip)
        onDispose {
            if (autoPlay) onClipHidden(clip)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { pausedByUser = !pausedByUser },
    ) {
        AndroidView(
            factory = { viewContext ->
                PlayerView(viewContext).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                    useController = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    this.player = player
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        if (!firstFrameShown) {
            AsyncImage(
                model = clip.playcardUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // Ads have no like or share
        if (!clip.isAd) {
            ClipPageActions(clip, clipKey, theme, settingsTheme, searchInput, totalClips, isMuted, Modifier.align(Alignment.BottomEnd))
        }
    }
}

/**
 * The clip's like and share actions, as the SDK's clip action bar lays them out (a column at the
 * end edge): each as the theme shows it and the disabled features allow, with its count unless the
 * settings hide it. A like is the user's own: the in-memory like service keeps it with the clip's
 * like count (the clip feeds take both on a refresh), and the content API receives it as a
 * likedClip or unlikedClip activity. A share opens the share chooser with the clip's share text
 * (the chosen target is reported as a shareSuccess activity) and counts one more share in the
 * in-memory share service.
 */
@Composable
private fun ClipPageActions(
    clip: ClipModel,
    clipKey: ClipKey,
    theme: UiTheme.Theme,
    settingsTheme: SettingsTheme?,
    searchInput: SearchInput?,
    totalClips: Int,
    isMuted: Boolean,
    modifier: Modifier,
) {
    val component = storytellerComponent
    val likes = remember { component.inMemoryClipLikeServiceProvider.get() as InMemoryClipLikeServiceImpl }
    val shares = remember { component.inMemoryClipShareServiceProvider.get() }
    var liked by remember { mutableStateOf(likes.likes[clip.id] == true) }
    var likeCount by remember { mutableIntStateOf(likes.likeCounts[clip.id] ?: clip.likeCount) }
    var shareCount by remember { mutableIntStateOf(shares.shareCounts[clip.id] ?: clip.shareCount) }
    val spacing = theme.player.clips.spacing
    val clipsSettings = settingsTheme?.behavior?.player?.clips
    val disabledEvents = Storyteller.disabledFunctionalFeatures.get().flatMap { it.clipsEventList }

    Column(
        modifier = modifier
            .padding(end = spacing.contentInsetHorizontal.dp, bottom = spacing.contentInsetBottom.dp)
            .width(48.dp),
        verticalArrangement = Arrangement.spacedBy(spacing.actionSpacing.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.End,
    ) {
        if (theme.player.showLikeButton && !Storyteller.areClipLikesDisabled()) {
            ClipLikeAction(
                liked = liked,
                likeCount = likeCount,
                theme = theme,
                showCount = clipsSettings?.showLikeCount ?: true,
            ) {
                liked = !liked
                likeCount += if (liked) 1 else -1
                likes.likes[clip.id] = liked
                likes.likeCounts[clip.id] = likeCount
                val analytics = component.clipAnalyticsManagerProvider.get()
                if (liked) {
                    analytics.trackClipLiked(clip, clip.currentPosition, clipKey.collection, searchInput, clipKey.type, totalClips, false, true, null)
                } else {
                    analytics.trackClipUnliked(clip, clip.currentPosition, clipKey.collection, searchInput, clipKey.type, totalClips, false, true, null)
                }
            }
        }
        if (theme.player.showShareButton && !disabledEvents.containsAll(StorytellerDisabledFunctionalFeature.ClipShares.clipsEventList)) {
            ClipShareAction(shareCount, theme, clipsSettings?.showShareCount ?: true) {
                shareCount += 1
                shares.shareCounts[clip.id] = shareCount
                ClipShareHandler(component.context, ShareClipUseCase(component.settingsRepositoryProvider.get()))
                    .shareClip(ShareSuccessModel(clip, clipKey, totalClips, searchInput, isMuted, null))
            }
        }
    }
}
