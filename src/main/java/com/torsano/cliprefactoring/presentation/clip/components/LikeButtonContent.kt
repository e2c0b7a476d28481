package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import com.torsano.R
import com.torsano.domain.entities.theme.builders.ThemeBuilder

class LikeButtonContent(
    private val icon: ThemeBuilder.StorytellerResource.StorytellerDrawable,
    private val modifier: Modifier,
    private val colorFilter: ColorFilter
): @Composable ()->Unit {
    @Composable
    override fun invoke() {
        // Fully qualified call to the icon function in com.torsano.ui.common; its description
        // comes from the like button string resource.
        com.torsano.ui.common.icon(
            icon,
            modifier,
            stringResource(R.string.storyteller_accessibility_likeBtn),
            colorFilter,
        )
    }
}
