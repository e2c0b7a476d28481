/*
 * Builds a centered row of social icon buttons for a player's profile, one for each non-blank
 * handle in the profile data, with a thin line on each side. Each button opens its stored string
 * through ChromeTabLauncher. When no link qualifies, nothing is drawn.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.Player

@Composable
fun SocialLinksRow(player: Player) {
    // listOfNotNull drops any entry whose profile data, field or value is null or blank, and keeps
    // the Instagram, X, TikTok order; a profile with only a twitter value gives a one-element
    // list.
    val links = listOfNotNull(
        player.playerProfileData?.instagram?.takeIf { it.isNotBlank() }
            ?.let { SocialLink(R.drawable.ic_social_instagram, "Instagram", it) },
        player.playerProfileData?.twitter?.takeIf { it.isNotBlank() }
            ?.let { SocialLink(R.drawable.ic_social_x, "X", it) },
        player.playerProfileData?.tiktok?.takeIf { it.isNotBlank() }
            ?.let { SocialLink(R.drawable.facebook, "TikTok", it) },
    )
    // Returning before the Row is composed means an empty profile leaves no background or dashes
    // behind.
    if (links.isEmpty()) return

    // Read here because CompositionLocals can be read only during composition, not inside the
    // click lambda.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(dimensionResource(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.standard_padding),
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both dashes have weight 1f, so they split the leftover width equally and keep the icons
        // centered.
        SocialDash()
        links.forEach { link ->
            SocialIconButton(link) {
                // The stored value is parsed with no prefix added, so a bare handle reaches the
                // launcher unchanged.
                ChromeTabLauncher.launchChromeTab(context, Uri.parse(link.url))
            }
        }
        SocialDash()
    }
}

@Composable
private fun SocialIconButton(link: SocialLink, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(link.iconRes),
            contentDescription = link.contentDescription,
            modifier = Modifier.size(dimensionResource(R.dimen.player_profile_social_icon)),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}

@Composable
private fun RowScope.SocialDash() {
    Box(
        modifier = Modifier
            .weight(1f)
            .height(dimensionResource(R.dimen.normal_25))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f))
    )
}
