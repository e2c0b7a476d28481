/*
 * Renders a full-screen black placeholder for an empty following list. Its icon, title, subtitle
 * and optional call-to-action come from a SettingsTheme, with bundled fallbacks when the theme or
 * a field is null. The icon is read from the dark or light branch according to system dark mode,
 * while the texts and the action come from the behavior branch. A real button appears only when
 * isValidFollowingEmptyStateAction accepts the configured action, and clicking it passes that same
 * action to the caller.
 */
package com.torsano.ui.compose.components.clips

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.torsano.R
import com.torsano.data.settings.theme.SettingsTheme
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.remote.dtos.ActionTypeDto
import com.torsano.ui.compose.search.applyButtonCaseFromTheme

@Composable
fun EmptyContentScreen(
    modifier: Modifier = Modifier,
    buttonsTheme: UiTheme.Theme.ButtonsTheme? = null,
    onEmptyActionClick: (SettingsTheme.Behavior.Following.EmptyState.EmptyAction) -> Unit = {},
    settingsTheme: SettingsTheme? = null,
) {
    // Content alignment here only affects children without their own alignment, since the column
    // centres itself and the buttons pin to the bottom.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null anywhere in the chain, including a null settingsTheme, leaves the icon null
            // and selects the bundled drawable.
            val emptyStateIcon = if (isSystemInDarkTheme()) {
                settingsTheme?.dark?.following?.emptyState?.icon
            } else {
                settingsTheme?.light?.following?.emptyState?.icon
            }
            if (emptyStateIcon == null) {
                // Both icon branches clear semantics and set no description, so accessibility
                // services skip the icon in either case.
                Image(
                    painter = painterResource(id = R.drawable.ic_for_you_switcher_empty_state_follow),
                    contentDescription = null,
                    modifier = Modifier
                        .size(120.dp)
                        .clearAndSetSemantics {},
                )
            } else {
                // The configured value is handed to Coil unchanged as the image model, at the same
                // 120dp size as the fallback.
                AsyncImage(
                    model = emptyStateIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(120.dp)
                        .clearAndSetSemantics {},
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Only null triggers the default text, so a blank configured title is shown as is.
            Text(
                text = settingsTheme?.behavior?.following?.emptyState?.title
                    ?: "You're not following\nanything yet!",
                modifier = Modifier.padding(horizontal = 70.dp),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = settingsTheme?.behavior?.following?.emptyState?.subTitle
                    ?: "Explore and follow what interests\nyou to fill this space with latest\ncontent.",
                modifier = Modifier.padding(horizontal = 70.dp),
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
        // Any action that fails validation becomes null, so no real button is drawn and the click
        // callback is never invoked.
        val action = settingsTheme
            ?.behavior
            ?.following
            ?.emptyState
            ?.action
            ?.takeIf { it.isValidFollowingEmptyStateAction() }
        // The preview and real buttons share this modifier, so both occupy the same bottom slot,
        // with 16dp side margins, a 20dp bottom margin and 48dp height.
        val buttonModifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 20.dp)
            .height(48.dp)
        // The theme radius is read as dp, so a cornerRadius of 8 gives 8.dp, while no buttons
        // theme gives 4.dp.
        val shape = RoundedCornerShape(buttonsTheme?.let { it.cornerRadius.dp } ?: 4.dp)

        // Sample button shown only in the IDE preview
        if (LocalInspectionMode.current) {
            // If a valid action were also configured in the preview, the real button would be
            // drawn over this one in the same slot.
            Button(
                onClick = { },
                modifier = buttonModifier,
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = buttonsTheme?.let { Color(it.backgroundColor) } ?: Color.White,
                    contentColor = buttonsTheme?.let { Color(it.textColor) } ?: Color.Black
                )
            ) {
                Text(
                    text = "Add to favorite preview action text".applyButtonCaseFromTheme(buttonsTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        if (action != null) {
            // The callback receives the validated action captured above, not a fresh read from
            // settings.
            Button(
                onClick = { onEmptyActionClick(action) },
                modifier = buttonModifier,
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = buttonsTheme?.let { Color(it.backgroundColor) } ?: Color.White,
                    contentColor = buttonsTheme?.let { Color(it.textColor) } ?: Color.Black
                )
            ) {
                // Validation already rejected null or blank text, so orEmpty only satisfies the
                // nullable type here.
                Text(
                    text = action.text.orEmpty().applyButtonCaseFromTheme(buttonsTheme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * With a null theme this shows every fallback: the bundled icon, the default texts, and only the
 * sample button with white/black colours and 4dp corners.
 */
@Preview
@Composable
private fun EmptyContentScreenPreview() {
    EmptyContentScreen(modifier = Modifier.fillMaxSize(), settingsTheme = null)
}

/**
 * An action is usable only if it is non-null and has non-blank text. WEB, SHEET, IN_APP and
 * EXTERNAL_APP also need a non-blank url. STORE accepts either a bundle id or a url. SHARE needs
 * nothing more.
 */
fun SettingsTheme.Behavior.Following.EmptyState.EmptyAction?.isValidFollowingEmptyStateAction(): Boolean {
    if (this == null) return false
    if (text.isNullOrBlank()) return false
    // The when is an expression over the enum plus null, so adding a new ActionTypeDto constant
    // stops compilation until it is classified here.
    return when (type) {
        ActionTypeDto.WEB,
        ActionTypeDto.SHEET,
        ActionTypeDto.IN_APP,
        ActionTypeDto.EXTERNAL_APP -> {
            !url.isNullOrBlank()
        }

        ActionTypeDto.STORE -> {
            // For example, a STORE action with a bundle id but a null url still passes.
            !playStoreBundleId.isNullOrBlank() || !url.isNullOrBlank()
        }

        ActionTypeDto.SHARE -> true

        // A missing type and the content-type actions are rejected, which hides the empty-state
        // button for them.
        null,
        ActionTypeDto.STORY,
        ActionTypeDto.STORY_CATEGORY,
        ActionTypeDto.CLIP,
        ActionTypeDto.CLIP_COLLECTION,
        ActionTypeDto.NONE -> false
    }
}
