/*
 * Shows a commentary HTML embed in a WebView card, and keeps the WebView and its measured height
 * in CommentaryEmbedWebViewCache, keyed by the embed string, so the same embed can reuse them
 * later. CommentaryEmbedItem holds the height and reveal state, and it wraps the snippet in a page
 * whose script reports its height through a JavaScript bridge named Android.
 * CommentaryEmbedWebView creates or reuses the WebView and loads the page once per key. It passes
 * each measured height to the cache and registers the card's callback as the height listener on
 * every update. The WebView stays invisible behind a spinner until a height arrives and, for a new
 * embed, two seconds have passed.
 */
package io.velbetia.gamechanger.match_centre.components.commentary

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import io.velbetia.gamechanger.R
import kotlinx.coroutines.delay

/** Renders the commentary [contentEmbed] HTML snippet as a WebView card. **/
@Composable
fun CommentaryEmbedItem(contentEmbed: String?, showDivider: Boolean, modifier: Modifier = Modifier) {
    // A null or blank embed renders nothing, not even the divider.
    if (contentEmbed.isNullOrBlank()) return

    val density = LocalDensity.current
    // A non-null cached height marks an embed that was measured before, so it skips the two-second
    // wait, starts as measured and shows at once.
    val wasAlreadyCached = remember(contentEmbed) { CommentaryEmbedWebViewCache.getHeightPx(contentEmbed) != null }
    val defaultMinHeight = dimensionResource(R.dimen.match_centre_commentary_embed_min)
    // Starts from the cached height, or else from the minimum dimension in pixels; if that
    // dimension were 100dp at density 3, the start would be 300 px.
    val webViewHeightPx = remember(contentEmbed) {
        mutableIntStateOf(
            CommentaryEmbedWebViewCache.getHeightPx(contentEmbed) ?: with(density) { defaultMinHeight.roundToPx() }
        )
    }
    val hasMeasuredHeight = remember(contentEmbed) { mutableStateOf(wasAlreadyCached) }
    val minDelayElapsed = remember(contentEmbed) { mutableStateOf(wasAlreadyCached) }

    // Holds the spinner for at least two seconds on first-time embeds. The effect restarts when
    // the embed changes.
    LaunchedEffect(contentEmbed) {
        if (!wasAlreadyCached) {
            delay(2000L)
            minDelayElapsed.value = true
        }
    }
    // Both must hold: a height without the elapsed delay, or the delay without a height, keeps the
    // spinner up.
    val showWebView = hasMeasuredHeight.value && minDelayElapsed.value
    // The body starts hidden and is revealed once after onload. reportHeight sends the larger of
    // the body and document scroll heights through the Android bridge, and the 500 ms interval
    // keeps reporting as widgets grow. The snippet is inserted into the body as raw HTML.
    val styledHtml = remember(contentEmbed) {
        """
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <style>
                body {
                    margin: 0; padding: 0; background-color: transparent;
                    visibility: hidden;
                }
                iframe { max-width: 100% !important; }
            </style>
            <script>
                var hasRevealed = false;
                function reveal() {
                    if (!hasRevealed) {
                        document.body.style.visibility = 'visible';
                        hasRevealed = true;
                    }
                }
                function reportHeight() {
                    var height = Math.max(
                        document.body.scrollHeight,
                        document.documentElement.scrollHeight
                    );
                    Android.onHeightMeasured(height);
                }
                window.onload = function() {
                    reportHeight();
                    reveal();
                    // Poll for height changes as social media widgets expand
                    setInterval(reportHeight, 500);
                };
            </script>
        </head>
        <body>$contentEmbed</body>
        </html>
        """.trimIndent()
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.standard_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Unregisters the height listener for this key when the card leaves composition or the key
        // changes.
        DisposableEffect(contentEmbed) {
            onDispose { CommentaryEmbedWebViewCache.removeHeightListenerForCacheKey(contentEmbed) }
        }
        // The callback stores the new height, which resizes the Box, and marks the height as
        // measured.
        CommentaryEmbedWebView(
            cacheKey = contentEmbed,
            styledHtml = styledHtml,
            webViewHeightPx = webViewHeightPx.intValue,
            showWebView = showWebView,
            density = density,
            onHeightMeasured = { heightPx ->
                webViewHeightPx.intValue = heightPx
                hasMeasuredHeight.value = true
            }
        )
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.standard_padding)),
                color = MaterialTheme.colorScheme.outlineVariant
            )
        }
    }
}

/**
 * Hosts the WebView in a Box sized to the given pixel height. update runs on each recomposition:
 * it toggles between VISIBLE and INVISIBLE rather than GONE, so the hidden page keeps its layout
 * and can still measure itself, and it re-registers onHeightMeasured as the height listener.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun CommentaryEmbedWebView(
    cacheKey: String,
    styledHtml: String,
    webViewHeightPx: Int,
    showWebView: Boolean,
    density: Density,
    onHeightMeasured: (Int) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(density.run { webViewHeightPx.toDp() }),
        contentAlignment = Alignment.TopStart
    ) {
        // key gives a fresh AndroidView, and so a fresh factory call, whenever the embed changes.
        // A cached WebView is first removed from any old parent, because a view can have only one
        // parent.
        key(cacheKey) { AndroidView(
            factory = { ctx ->
                CommentaryEmbedWebViewCache.getWebView(cacheKey)?.let { cached ->
                    (cached.parent as? ViewGroup)?.removeView(cached)
                    cached
                } ?: run {
                    WebView(ctx).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // JavaScript must be on for the height script and the bridge to run.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        setBackgroundColor(Color.TRANSPARENT)
                        isVerticalScrollBarEnabled = false
                        isHorizontalScrollBarEnabled = false
                        // Exposed to the page as window.Android, which reportHeight calls.
                        addJavascriptInterface(object {
                            @JavascriptInterface
                            fun onHeightMeasured(heightDp: Float) {
                                // Bridge calls arrive on a WebView background thread, so the work
                                // is posted to the view's UI thread.
                                this@apply.post {
                                    // Reports of 40 or less are ignored. The value is in CSS
                                    // pixels and treated as dp, so 300 at density 3 gives 900 px.
                                    if (heightDp > 40f) {
                                        val heightPx =
                                            density.run { heightDp.dp.roundToPx() }
                                        CommentaryEmbedWebViewCache.notifyHeightMeasured(
                                            this@apply,
                                            heightPx
                                        )
                                    }
                                }
                            }
                        }, "Android")
                        // Asks for the height again when the page finishes loading, in addition to
                        // the script's own onload call.
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView, url: String?) {
                                view.loadUrl("javascript:reportHeight()")
                            }
                        }
                        // Stored under the key so later compositions of the same embed reuse this
                        // instance with its page already loaded.
                        CommentaryEmbedWebViewCache.putWebView(cacheKey, this)
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { webView: WebView ->
                webView.visibility = if (showWebView) View.VISIBLE else View.INVISIBLE
                CommentaryEmbedWebViewCache.setHeightListener(webView, onHeightMeasured)
                // Load the HTML only once per cache key; afterwards just ask the page to report its height again
                if (!CommentaryEmbedWebViewCache.hasLoaded(cacheKey)) {
                    webView.loadDataWithBaseURL(
                        "http://localhost/",
                        styledHtml,
                        "text/html",
                        Charsets.UTF_8.toString(),
                        null
                    )
                    // Marked right after loading, so later update passes only ask for the height
                    // again.
                    CommentaryEmbedWebViewCache.markLoaded(cacheKey)
                } else {
                    // A reused WebView already holds the page, so it only re-runs reportHeight.
                    webView.loadUrl("javascript:reportHeight()")
                }
            }
        ) }
        // The spinner sits centred over the invisible WebView and fades out once showWebView turns
        // true.
        AnimatedVisibility(
            visible = !showWebView,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CircularProgressIndicator()
        }
    }
}
