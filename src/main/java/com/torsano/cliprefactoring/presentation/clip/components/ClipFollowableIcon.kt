/*
 * Draws a category avatar with a follow badge. The avatar is a 48dp circular image that opens the
 * category. When showFollowIcon is true, a 24dp badge sits below it and switches between follow
 * and unfollow. Each tap target is backed by a remembered ClickHandler whose selection flag and
 * border track a checked-change hook, and both handlers are registered with the ambient action
 * dispatcher while composed. In inspection mode two plain coloured circles are drawn instead of
 * images, and the badge falls back to a vector drawn here when its themed icon URL yields nothing.
 */
package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.torsano.R
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.conditional
import com.torsano.ui.common.withCheckedChange
import com.torsano.ui.util.ActionDispatcherLocal
import com.torsano.ui.util.ClickHandler

@Composable
internal fun ClipFollowableIcon(
    imageUrl: String?,
    followed: Boolean,
    showFollowIcon: Boolean,
    theme: UiTheme.Theme,
    settingsTheme: SettingsTheme?,
    onOpenFollowableCategory: () -> Unit,
    onFollow: () -> Unit,
    onUnfollow: () -> Unit
) {
    // May be null; every use below checks for it, so without a dispatcher nothing is registered
    // and no checked-change hook is attached.
    val actionDispatcher = ActionDispatcherLocal.current

    // Holds the open-category selection; it is read once, as the initial flag passed to the
    // handler below, and after that only the checked-change hook writes it.
    val openCategoryActionState = remember {
        mutableStateOf(false)
    }
    // Remembered without keys, so this handler and the callback it wraps stay the ones from the
    // first composition; a later onOpenFollowableCategory is not picked up.
    val openCategoryClickHandler = remember {
        ClickHandler(
            { onOpenFollowableCategory() },
            openCategoryActionState.value
        )
    }
    // Kept outside the keyed handler so that it survives changes of followed; a rebuilt follow
    // handler then starts from the current selection rather than false.
    val followActionState = remember {
        mutableStateOf(false)
    }
    // Keyed on followed so the lambda is rebuilt after each flip: with followed = true a tap calls
    // onUnfollow, with false it calls onFollow. The old instance is dropped, which is why the
    // effect below uses the same key.
    val followActionClickHandler = remember(followed) {
        ClickHandler(
            { if (followed) onUnfollow() else onFollow() },
            followActionState.value
        )
    }

    // When followed flips, onDispose of the previous run unregisters the old pair before the new
    // run registers the new pair, so the dispatcher never holds a follow handler aimed at the
    // stale action. The open-category handler is the same instance each time and is simply
    // unregistered and registered again.
    DisposableEffect(followed) {
        actionDispatcher?.register(openCategoryClickHandler)
        actionDispatcher?.register(followActionClickHandler)
        onDispose {
            actionDispatcher?.unregister(openCategoryClickHandler)
            actionDispatcher?.unregister(followActionClickHandler)
        }
    }

    // 48dp wide and 60dp tall: the 48dp avatar sits at the top and the 24dp badge at the bottom,
    // so the badge overlaps the avatar by 48 + 24 − 60 = 12dp.
    Box(
        modifier = Modifier.size(width = 48.dp, height = 60.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val isInEditMode = LocalInspectionMode.current
        // True in previews and tooling, where coloured circles are drawn instead of loading images
        // or attaching click handling.
        if (isInEditMode) {
            Box(
                Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(Color.Yellow)
                    .align(Alignment.TopCenter)
            )
            // Occupies the same 24dp bottom-centre slot as the real badge.
            Box(
                Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Color.Blue)
                    .align(Alignment.BottomCenter)
            )
        } else {
            // Modifier order matters. The selection border comes before size and clip and has no
            // shape, so it outlines the 48dp square. The 1dp white border comes after clip and
            // follows the circle. The border colour reads the handler's selectedState, so a change
            // in selection recomposes it.
            Box(
                modifier = Modifier
                    .conditional(actionDispatcher != null) {
                        // The selection is written to openCategoryActionState and the handler.
                        withCheckedChange {
                            openCategoryActionState.value = it
                            openCategoryClickHandler.selected = it
                        }
                    }
                    .border(
                        width = 2.dp,
                        color = if (openCategoryClickHandler.selectedState.value) {
                            Color.White
                        } else {
                            Color.Transparent
                        }
                    )
                    .size(48.dp)
                    .align(Alignment.TopCenter)
                    .clip(CircleShape)
                    .border(width = 1.dp, color = Color.White, shape = CircleShape)
                    .debounceClickable(openCategoryClickHandler),
                contentAlignment = Alignment.TopStart
            ) {
                val placeholderPainter = painterResource(
                    id = R.drawable.storyteller_story_item_round_placeholder_light
                )
                // Fills the 48dp circle; the accessibility label names the open-category action
                // rather than describing the picture.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = stringResource(
                        id = R.string.storyteller_accessibility_openCategoryBtn
                    ),
                    modifier = Modifier.fillMaxSize(),
                    placeholder = placeholderPainter
                )
            }

            // The handlers above are created and registered either way; only the badge's drawing
            // and click target depend on this flag.
            if (showFollowIcon) {
                // Rebuilt on each recomposition rather than remembered; it is drawn only when no
                // badge URL loads. Both variants share a 20×20 viewport and the same filled
                // circle, and differ only in the white glyph.
                val followStatusIconImageVector = if (followed) {
                    ImageVector.Builder(
                        name = "StorytellerIcFollowFollowed",
                        defaultWidth = 20.dp,
                        defaultHeight = 20.dp,
                        viewportWidth = 20.0f,
                        viewportHeight = 20.0f
                    ).apply {
                        // Circle filled with the theme's primary colour
                        addPath(
                            pathData = PathBuilder().apply {
                                // Starts at the centre (10,10), then steps left by the radius to
                                // (0,10), the circle's leftmost point.
                                moveTo(10.0f, 10.0f)
                                moveToRelative(-10.0f, 0.0f)
                                // Two arcs of radius 10, first +20 to (20,10) and then −20 back to
                                // (0,10), close a full circle that fills the viewport.
                                arcToRelative(
                                    10.0f,
                                    10.0f,
                                    0.0f,
                                    true,
                                    true,
                                    20.0f,
                                    0.0f
                                )
                                arcToRelative(
                                    10.0f,
                                    10.0f,
                                    0.0f,
                                    true,
                                    true,
                                    -20.0f,
                                    0.0f
                                )
                            }.nodes,
                            pathFillType = PathFillType.NonZero,
                            name = "",
                            fill = SolidColor(Color((theme.colors.primary))),
                            fillAlpha = 1f,
                            stroke = null,
                            strokeAlpha = 1f,
                            strokeLineWidth = 0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4f
                        )

                        // White check mark
                        addPath(
                            pathData = PathBuilder().apply {
                                // The outline runs from the right arm's rounded end down to the
                                // outer corner (8.2,14.881), out to the left arm's rounded end,
                                // then back along the inner edge through (8.2,12.119). The 14.881
                                // − 12.119 ≈ 2.76 gap between the two corners gives the stroke its
                                // thickness.
                                moveTo(15.224f, 6.81f)
                                curveTo(
                                    x1 = 15.605f,
                                    y1 = 7.21f,
                                    x2 = 15.59f,
                                    y2 = 7.843f,
                                    x3 = 15.19f,
                                    y3 = 8.224f
                                )
                                lineTo(8.2f, 14.881f)
                                lineTo(4.81f, 11.653f)
                                curveTo(
                                    x1 = 4.41f,
                                    y1 = 11.272f,
                                    x2 = 4.395f,
                                    y2 = 10.639f,
                                    x3 = 4.776f,
                                    y3 = 10.239f
                                )
                                curveTo(
                                    x1 = 5.157f,
                                    y1 = 9.839f,
                                    x2 = 5.79f,
                                    y2 = 9.824f,
                                    x3 = 6.19f,
                                    y3 = 10.204f
                                )
                                lineTo(8.2f, 12.119f)
                                lineTo(13.81f, 6.776f)
                                curveTo(
                                    x1 = 14.21f,
                                    y1 = 6.395f,
                                    x2 = 14.843f,
                                    y2 = 6.41f,
                                    x3 = 15.224f,
                                    y3 = 6.81f
                                )
                                close()
                            }.nodes,
                            pathFillType = PathFillType.EvenOdd,
                            name = "",
                            fill = SolidColor(Color(0xFFFFFFFF)),
                            fillAlpha = 1f,
                            stroke = null,
                            strokeAlpha = 1f,
                            strokeLineWidth = 0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4f
                        )
                    }.build()
                } else {
                    // Unfollowed variant: the same circle, with a plus sign where the followed
                    // variant has a check.
                    ImageVector.Builder(
                        name = "StorytellerIcFollowDefault",
                        defaultWidth = 20.dp,
                        defaultHeight = 20.dp,
                        viewportWidth = 20f,
                        viewportHeight = 20f
                    ).apply {
                        // Circle filled with the theme's primary colour
                        addPath(
                            pathData = PathBuilder().apply {
                                moveTo(10.0f, 10.0f)
                                moveToRelative(-10.0f, 0.0f)
                                arcToRelative(
                                    10.0f,
                                    10.0f,
                                    0.0f,
                                    true,
                                    true,
                                    20.0f,
                                    0.0f
                                )
                                arcToRelative(
                                    10.0f,
                                    10.0f,
                                    0.0f,
                                    true,
                                    true,
                                    -20.0f,
                                    0.0f
                                )
                            }.nodes,
                            pathFillType = PathFillType.NonZero,
                            name = "",
                            fill = SolidColor(Color((theme.colors.primary))),
                            fillAlpha = 1f,
                            stroke = null,
                            strokeAlpha = 1f,
                            strokeLineWidth = 0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4f
                        )

                        // White plus sign
                        addPath(
                            pathData = PathBuilder().apply {
                                // The plus sign is drawn as one twelve-corner outline. The arms
                                // span 5 to 15 on each axis. The vertical bar runs from 9.081 to
                                // 10.91 in x and the horizontal bar from 9.085 to 10.915 in y, so
                                // each is about 1.83 units thick and centred near 10.
                                moveTo(5f, 10.915f)
                                horizontalLineTo(9.081f)
                                verticalLineTo(15f)
                                horizontalLineTo(10.91f)
                                verticalLineTo(10.915f)
                                horizontalLineTo(15f)
                                verticalLineTo(9.085f)
                                horizontalLineTo(10.91f)
                                verticalLineTo(5f)
                                horizontalLineTo(9.081f)
                                verticalLineTo(9.085f)
                                horizontalLineTo(5f)
                                verticalLineTo(10.915f)
                                close()
                            }.nodes,
                            pathFillType = PathFillType.NonZero,
                            name = "",
                            fill = SolidColor(Color(0xFFFFFFFF)),
                            fillAlpha = 1f,
                            stroke = null,
                            strokeAlpha = 1f,
                            strokeLineWidth = 0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4f
                        )
                    }.build()
                }

                // followStatusVectorPainter is the error painter of the follow AsyncImage composable.
                val followStatusVectorPainter = rememberVectorPainter(
                    image = followStatusIconImageVector
                )
                // followStatusIcon is the url of the icon based on the follow status.
                val followStatusIcon = remember(followed) {
                    // Keyed only on followed, so a new settingsTheme is read only when followed
                    // changes. A null anywhere in this chain yields a null URL, and the vector
                    // painter above is drawn instead.
                    if (followed) {
                        settingsTheme?.behavior?.player
                            ?.followableCategoryIcons?.followed
                    } else {
                        settingsTheme?.behavior?.player
                            ?.followableCategoryIcons?.unfollowed
                    }
                }
                // The accessibility label names what a tap does: unfollow when followed, follow
                // otherwise. It switches with followed, together with the icon.
                val insightLensDiscoveryTitle = if (followed) {
                    stringResource(
                        id = R.string.storyteller_accessibility_unfollow
                    )
                } else {
                    stringResource(
                        id = R.string.storyteller_accessibility_follow
                    )
                }

                // Same modifier layout as the avatar: a square selection border before size, then
                // a primary-coloured circle painted under the image, so that colour shows through
                // any transparent parts of a loaded icon.
                Box(
                    modifier = Modifier
                        .conditional(actionDispatcher != null) {
                            // The selection is written to followActionState and the handler.
                            withCheckedChange {
                                followActionState.value = it
                                followActionClickHandler.selected = it
                            }
                        }
                        .border(
                            width = 2.dp,
                            color = if (followActionClickHandler.selectedState.value) {
                                Color.White
                            } else {
                                Color.Transparent
                            }
                        )
                        .size(24.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            color = Color(theme.colors.primary),
                            shape = CircleShape
                        )
                        .clip(CircleShape)
                        .debounceClickable(followActionClickHandler),
                    contentAlignment = Alignment.TopStart
                ) {
                    // key(followed) gives the image a fresh identity on each flip, so the request
                    // and painter state for the previous URL are discarded rather than reused
                    // while the new icon loads.
                    key(followed) {
                        AsyncImage(
                            model = followStatusIcon,
                            contentDescription = insightLensDiscoveryTitle,
                            modifier = Modifier.fillMaxSize(),
                            error = followStatusVectorPainter,
                            alignment = Alignment.Center
                        )
                    }
                }
            }
        }
    }
}
