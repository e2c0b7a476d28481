/*
 * Shows the club crest drawable at 30dp with no content description, as a small decorative logo
 * for use inside Glance layouts.
 */
package io.velbetia.gamechanger.app_widgets.news

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.size

import io.velbetia.gamechanger.R

@Composable
fun NewsListWidgetLogo() {
    Image(
        provider = ImageProvider(R.drawable.club_crest_vector),
        contentDescription = null,
        modifier = GlanceModifier.size(30.dp)
    )
}
