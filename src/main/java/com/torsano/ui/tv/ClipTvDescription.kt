/*
 * Renders the TV description panel for a clip: feed title, clip title, an optional live chip, a
 * like action and, for in-app actions only, a primary action button. ClipsTvDescription wraps the
 * whole column in AnimatedContent keyed on the clip and hands the heading text to TitlesGroup. It
 * passes the focus holder, analytics service and theme down to the like action. Primary-action
 * clicks go back to the caller through onPrimaryActionClick, carrying the clip that is on screen.
 * Colours and fonts come from the UiTheme, resolved against the current context.
 */
package com.torsano.ui.tv

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerFont.StorytellerFontWeight
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.domain.settings.entities.ActionType
import com.torsano.ui.compose.components.chips.LiveChip
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.tv.analytics.ClipTvAnalyticsService
import com.torsano.ui.tv.utils.ClipTvLikeAction
import com.torsano.ui.tv.utils.PrimaryTvActionButton

@Composable
internal fun ClipsTvDescription(
    modifier: Modifier,
    feedTitle: String,
    clip: ClipModel,
    clipTvFocusHolder: ClipTvFocusHolder,
    clipTvAnalyticsService: ClipTvAnalyticsService,
    theme: UiTheme,
    onPrimaryActionClick: (ClipModel) -> Unit
) {
    // A new description fades in while the previous one fades out at the same moment whenever the
    // clip target changes by equality.
    AnimatedContent(
        targetState = clip,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        modifier = modifier,
        label = "Animated clip description"
    ) { clipModel ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Children read clipModel, the state this content was built for, not clip, so an
            // outgoing description keeps showing its own clip during the fade.
            TitlesGroup(feedTitle, clipModel, theme)
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The focus holder is passed through so the like action can take part in focus
                // handling shared with the pager.
                ClipTvLikeAction(
                    null,
                    clip = clipModel,
                    clipTvFocusHolder = clipTvFocusHolder,
                    clipTvAnalyticsService = clipTvAnalyticsService,
                    theme = theme
                )
                // The button appears only when the clip has a primary action of type IN_APP. Other
                // action types, or no action at all, leave only the like action in the row.
                clipModel.primaryAction?.let { action ->
                    if (action.type == ActionType.IN_APP) {
                        // A missing action text becomes an empty label rather than hiding the
                        // button.
                        PrimaryTvActionButton(
                            null,
                            text = action.text ?: "",
                            theme = theme,
                            onClick = { onPrimaryActionClick(clipModel) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun TitlesGroup(
    feedTitle: String,
    clip: ClipModel,
    theme: UiTheme
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    // The parameter is shadowed by the theme resolved for the AUTO list style, so every colour and
    // font below comes from this resolved theme.
    val theme = theme.activeTheme(context, StorytellerListViewStyle.AUTO)
    // The chip is drawn above the feed title, and only for live clips.
    if (clip.isLive) {
        LiveChip(Modifier, theme, true, false, clip.customLiveChipText)
    }
    Text(
        text = feedTitle,
        style =
            TextStyle(
                color = Color(theme.colors.white.primary),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily =
                    theme.font?.getFontFamily(
                        StorytellerFontWeight.MEDIUM,
                    ),
            ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier =
            Modifier
                .padding(top = 14.dp)
                .testTag("Feed title")
    )
    // Fixed height of three 28sp lines
    val titleMaxHeight = with(density) { (28.sp.toPx() * 3f).toDp() }
    // The fixed height keeps the action row at the same vertical position whatever the title
    // length. sp.toPx scales by font scale, so the height is 84dp at font scale 1.0 and about
    // 109dp at 1.3.
    Text(
        text = clip.title,
        style =
            TextStyle(
                color = Color(theme.colors.white.primary),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily =
                    theme.font.getFontFamily(
                        StorytellerFontWeight.BOLD,
                    ),
            ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        modifier =
            Modifier
                .padding(top = 20.dp)
                .height(titleMaxHeight)
                .fillMaxWidth()
                .testTag("Clip Description")
    )
}
