/*
 * Supplies the pieces of the match centre top bar: a title text, a back arrow icon, a Cast button
 * and a streams button whose click action the caller passes in.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

@Composable
internal fun MatchCentreTitle() {
    Text("Match Centre")
}

@Composable
internal fun BackIcon() {
    // The content description gives screen readers a label for the icon.
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
}

/** The Cast devices button (the media route button that the Cast framework sets up). */
@Composable
internal fun CastButton() {
    // AndroidView hosts the classic MediaRouteButton inside Compose; the factory runs when the
    // view is first created, and the Cast framework wires the button to the available devices.
    AndroidView(factory = { context ->
        MediaRouteButton(context).also { CastButtonFactory.setUpMediaRouteButton(context, it) }
    })
}

/** Opens the match's streams. */
@Composable
internal fun StreamsButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.Filled.LiveTv, contentDescription = "Streams")
    }
}
