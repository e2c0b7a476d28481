/*
 * Reports the bio page's content height back into Compose and sends link taps to a Chrome tab.
 * After each page load it reads the body scroll height through JavaScript and stores it as pixels
 * in the shared state.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import io.velbetia.gamechanger.helpers.ChromeTabLauncher

class PlayerProfileBioWebViewClient(
    private val density: Density,
    private val state: MutableIntState,
    private val context: Context
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        // The result comes back as a JSON-encoded string such as "\"240\"", so the quotes are
        // trimmed; anything non-numeric becomes 0.
        view.evaluateJavascript("document.body.scrollHeight.toString()") { result ->
            val height = result!!.trim('"').toFloatOrNull() ?: 0f
            // The CSS pixel height is treated as dp and rounded to device pixels: 240 at density
            // 2.75 gives 660.
            state.intValue = with(density) { Dp(height).roundToPx() }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        ChromeTabLauncher.launchChromeTab(context, Uri.parse(url))
        // Returning true stops the WebView from navigating itself, so every link opens outside it.
        return true
    }
}
