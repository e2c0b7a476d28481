package io.velbetia.gamechanger.match_centre.components.commentary

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import io.velbetia.gamechanger.R

/**
 * Small spinner used as [androidx.compose.animation.AnimatedVisibility] content in the
 * commentary embed card.
 */
internal val embedCardProgress: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(
            dimensionResource(R.dimen.match_centre_commentary_embed_progress_size)
        )
    )
}
