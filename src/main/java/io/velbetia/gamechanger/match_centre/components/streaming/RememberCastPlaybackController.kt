/*
 * Creates one CastPlaybackController per composition and ties its register and dispose calls to
 * the composable entering and leaving composition.
 */
package io.velbetia.gamechanger.match_centre.components.streaming

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberCastPlaybackController(): CastPlaybackController {
    val context = LocalContext.current
    // remember has no keys, so a later change of LocalContext does not rebuild the controller.
    val controller = remember { CastPlaybackController(context) }
    DisposableEffect(controller) {
        controller.register()
        onDispose { controller.dispose() }
    }
    return controller
}
