/*
 * Renders bio HTML in a WebView embedded in Compose by wrapping it in a styled page with the given
 * text colour, link colour, font size and line height. The page is rebuilt only when one of those
 * inputs changes. The view's height starts at zero. It follows a shared int state that
 * PlayerProfileBioWebViewClient fills with the page's scroll height after loading, so the
 * composable grows to fit its content instead of scrolling inside itself.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile.components

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.composables.rememberFlavorFontFamily
import kotlin.text.Charsets

@Composable
fun HtmlBioWebView(
    html: String,
    textColor: Color,
    linkColor: Color,
    fontSizeSp: Float,
    lineHeightPercent: Int = 150,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Content height in pixels, reported by the page once it has loaded
    val webViewHeightPx = remember { mutableIntStateOf(0) }
    rememberFlavorFontFamily(R.string.secondary_font)

    // Keyed on every value placed into the page, so any change yields new markup; fontSizeSp is
    // written as CSS px, e.g. 16f gives "font-size: 16.0px", and lineHeightPercent 150 gives
    // "line-height: 150%".
    val htmlContent = remember(html, textColor, linkColor, fontSizeSp, lineHeightPercent) {
        """
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <style>
                body {
                    margin: 0;
                    padding: 0;
                    color: ${textColor.toCssColor()};
                    font-size: ${fontSizeSp}px;
                    line-height: ${lineHeightPercent}%;
                    font-family: sans-serif;
                }
                img {
                    max-width: 100%;
                    height: auto;
                    border-radius: 8px;
                }
                a { color: ${linkColor.toCssColor()}; }
                p { margin: 0 0 1em 0; }
            </style>
        </head>
        <body>$html</body>
        </html>
        """.trimIndent()
    }

    // The height is the reported pixel count converted to dp, so the view is 0 dp tall until the
    // page has loaded and reported its size.
    AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .height(with(density) { webViewHeightPx.intValue.toDp() }),
        factory = { ctx ->
            WebView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // JavaScript is enabled so the client's evaluateJavascript call can read the body
                // height.
                settings.javaScriptEnabled = true
                setBackgroundColor(0x00000000) // transparent background
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                setOnTouchListener { _, _ -> false } // don't consume touch events
                // The client writes webViewHeightPx after each load, which recomposes this
                // function with the new height; it also takes over link taps.
                webViewClient = PlayerProfileBioWebViewClient(
                    density = density,
                    state = webViewHeightPx,
                    context = context
                )
            }
        },
        update = { webView ->
            webView.loadDataWithBaseURL(
                null,
                htmlContent,
                "text/html",
                Charsets.UTF_8.toString(),
                null
            )
        }
    )
}

// Convert Compose Color to CSS hex
private fun Color.toCssColor(): String {
    val rgb = toArgb()
    // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000 becomes "#FF0000" and any
    // transparency in the colour is lost.
    return String.format("#%06X", 0xFFFFFF and rgb) // RRGGBB only
}
