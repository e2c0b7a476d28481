/*
 * Shows a player's sponsors as a row with a text label and image badges. PlayerSponsorsRow reads
 * the sponsor list from the player's profile data and stops early when that list is null or empty.
 * Otherwise it places the label in the leftover width, followed by at most two SponsorBadge boxes.
 * Each badge builds its image URL from the sponsor's image key.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import coil3.compose.AsyncImage

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.players.PlayerSponsor

/**
 * Renders up to two sponsor badges alongside the sponsor label.
 * Nothing is emitted when the player has no sponsors.
 */
@Composable
fun PlayerSponsorsRow(
    player: Player,
    modifier: Modifier = Modifier,
) {
    // A null playerProfileData makes this null as well, so a player without profile data gets the
    // same empty result as one with no sponsors.
    val sponsors = player.playerProfileData?.sponsorsArray
    if (sponsors.isNullOrEmpty()) return

    // The spacer goes into the caller's layout, before the Row and not inside it, so the gap
    // appears only when there is at least one sponsor.
    Spacer(Modifier.width(dimensionResource(R.dimen.double_padding)))
    // The label's weight(1f) takes all leftover width, which pushes the badge group to the end
    // even though the arrangement is Start.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colorScheme.surface)
            .padding(
                horizontal = dimensionResource(R.dimen.standard_padding),
                vertical   = dimensionResource(R.dimen.halve_padding),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Sponsor label
        Text(
            text = stringResource(R.string.player_sponsor),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.halve_padding)),
            verticalAlignment = Alignment.Top,
        ) {
            // Five sponsors show only the first two in list order; one sponsor shows a single
            // badge.
            sponsors.take(2).forEach { sponsor ->
                SponsorBadge(sponsor = sponsor)
            }
        }
    }
}

@Composable
private fun SponsorBadge(sponsor: PlayerSponsor) {
    // Clipping before the background keeps the white fill inside the rounded corners, and the
    // border reuses the same shape. Padding comes last, so it insets the image inside the border.
    Box(
        modifier = Modifier
            .height(dimensionResource(R.dimen.player_profile_sponsor_box_height))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.card_radius)))
            .background(Color.White)
            .border(
                width = dimensionResource(R.dimen.normal_1),
                color = MaterialTheme.colorScheme.outlineVariant,
                shape = RoundedCornerShape(dimensionResource(R.dimen.card_radius)),
            )
            .padding(
                horizontal = dimensionResource(R.dimen.standard_padding),
                vertical = dimensionResource(R.dimen.halve_padding),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The model is null when sponsorImageKey is null. Otherwise the key is appended directly
        // with no separator, so a key "abc" gives IMAGE_HANDLER_URL followed by "abc". A fixed
        // height, a capped width and Fit keep the logo's aspect ratio.
        AsyncImage(
            model = sponsor.sponsorImageKey?.let { GcApiUrls.IMAGE_HANDLER_URL + it },
            contentDescription = sponsor.sponsorName,
            modifier = Modifier
                .height(dimensionResource(R.dimen.player_profile_sponsor_image_height))
                .widthIn(max = dimensionResource(R.dimen.player_profile_sponsor_image_width)),
            contentScale = ContentScale.Fit,
        )
    }
}
