/*
 * Draws the clip screen's action column at the end of the row, with follow, like, share, mute and
 * subtitle buttons. Each button shows only when its theme flag, clip state or caller flag allows
 * it, and every button except mute is hidden for ads. Clip data comes from one ClipScreenState,
 * and taps go back through the caller's lambdas; the like lambda receives the whole state. The
 * spacing theme supplies the insets around the column and the gaps between its buttons.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torsano.cliprefactoring.presentation.clip.components.ClipFollowableIcon
import com.torsano.cliprefactoring.presentation.clip.components.ClipMuteAction
import com.torsano.cliprefactoring.presentation.clip.components.ClipShareAction
import com.torsano.cliprefactoring.presentation.clip.components.ClipSubtitleAction
import com.torsano.cliprefactoring.presentation.clip.components.clipLikeAction
import com.torsano.domain.entities.theme.builders.UiTheme.Theme.PlayerTheme.ClipsSpacingTheme

@Composable
internal fun ClipActionBarContent(
    spacingTheme: ClipsSpacingTheme,
    state: ClipScreenState,
    onFollowClick: () -> Unit,
    onFollowPromptClick: () -> Unit,
    onFollowLongClick: () -> Unit,
    onShareClick: () -> Unit,
    showFooter: Boolean,
    onFooterClick: () -> Unit,
    onMoreClick: () -> Unit,
    onLikeChange: (ClipScreenState) -> Unit,
) {
    // One horizontal inset serves start, top and end, while the bottom uses its own
    // contentInsetBottom.
    val padding = spacingTheme.contentInsetHorizontal.dp

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = padding,
                top = padding,
                end = padding,
                bottom = spacingTheme.contentInsetBottom.dp,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The weighted spacer takes all leftover width, which pushes the 48 dp action column
            // to the end of the row.
            Box(modifier = Modifier.fillMaxSize().weight(1f))

            // spacedBy with Alignment.Bottom puts actionSpacing between the buttons and packs them
            // toward the bottom of the column's height.
            Column(
                modifier = Modifier.width(48.dp).fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(
                    space = spacingTheme.actionSpacing.dp,
                    alignment = Alignment.Bottom,
                ),
                horizontalAlignment = Alignment.End,
            ) {
                val clip = state.clip
                val theme = state.theme
                val settings = state.settings
                val actions = state.actions
                val handler = state.handler

                // The follow icon needs follow support on the clip and never appears on ads; a
                // null followableCategory passes a null thumbnail and type.
                if (clip.isFollowableEnabled && !clip.isAd) {
                    val category = clip.followableCategory
                    val categoryThumbnailUrl = category?.thumbnailUrl
                    val isFollowing = actions.isFollowed
                    // The handler decides isFollowable from the follow state, the category type
                    // and a lambda that reads the category's own flag when called.
                    ClipFollowableIcon(
                        thumbnailUrl = categoryThumbnailUrl,
                        isFollowing = isFollowing,
                        isFollowable = handler.isFollowable(
                            isFollowed = isFollowing,
                            type = category?.type,
                            isFollowable = IsFollowableProvider(state),
                        ),
                        theme = theme,
                        settings = settings,
                        onClick = onFollowClick,
                        onDenylistPromptClick = onFollowPromptClick,
                        onLongPressClick = onFollowLongClick,
                    )
                }

                if (theme.player.showLikeButton && !clip.isAd) {
                    // The user's own like is added to the stored count, e.g. 41 stored plus
                    // isLiked shows 42.
                    val likeCount = clip.likeCount + if (actions.isLiked) 1 else 0
                    // The count is shown by default when settings or any nested level is null, and
                    // this value is passed as the enabled flag.
                    val showLikeCount = settings?.behavior?.player?.clips?.showLikeCount ?: true

                    clipLikeAction(
                        isLiked = actions.isLiked,
                        likeCount = likeCount,
                        theme = theme,
                        enabled = showLikeCount,
                        onClick = { onLikeChange(state) },
                    )
                }

                if (theme.player.showShareButton && !clip.isAd) {
                    // actions.sharedCount adds to the stored count, e.g. 10 stored plus 2 shows
                    // 12.
                    val shareCount = clip.shareCount + actions.sharedCount
                    val showShareCount =
                        settings?.behavior?.player?.clips?.showShareCount ?: true
                    ClipShareAction(shareCount, theme, showShareCount, { onShareClick() })
                }

                // The mute button depends only on the caller's showFooter flag, so it also appears
                // on ads; taps go to onFooterClick.
                if (showFooter) {
                    ClipMuteAction(theme, state.isMuted, { onFooterClick() })
                }

                if (actions.canShowSubtitles && !clip.isAd) {
                    // The subtitle toggle reflects areSubtitlesOn and sends taps to onMoreClick.
                    ClipSubtitleAction(theme, actions.areSubtitlesOn, { onMoreClick() })
                }
            }
        }
    }
}
