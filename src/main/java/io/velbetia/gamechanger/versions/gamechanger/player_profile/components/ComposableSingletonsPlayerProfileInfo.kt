/*
 * Holds reusable composable lambdas for the player profile: a kits text label, a shirt icon for
 * kits, and a plus icon for expanding the biography.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import io.velbetia.gamechanger.R

internal val kitsLabel: @Composable () -> Unit = {
	Text(text = stringResource(id = R.string.player_profile_kits))
}

/**
 * The content description reuses the kits label text, uppercased with the current locale's rules.
 */
internal val kitsIcon: @Composable () -> Unit = {
	Icon(
		painter = painterResource(R.drawable.ic_shirt),
		contentDescription = stringResource(id = R.string.player_profile_kits).toUpperCase(Locale.current),
	)
}

/**
 * Tinted with the current MaterialTheme onPrimary colour, so the icon contrasts with
 * primary-coloured surfaces.
 */
internal val biographyMoreIcon: @Composable () -> Unit = {
	Icon(
		imageVector = Icons.Filled.Add,
		contentDescription = "Biography More",
		tint = MaterialTheme.colorScheme.onPrimary
	)
}
