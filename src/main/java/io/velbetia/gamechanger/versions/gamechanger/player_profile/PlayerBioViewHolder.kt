/*
 * Binds a player's quote and biography into a list row, and opens a bottom sheet with the full
 * biography. bind decides whether the quote shows, then setupBiographyDisplay and
 * displayBioContent choose between a hidden container, plain text, or HTML rendered as spans in a
 * TextView. The read-more button appears when the first paragraph is shorter than the whole bio.
 * In the sheet, HTML bios go to a WebView instead: createBioWebView configures it, fills it with a
 * page from buildWebViewContent, and routes its link taps through handleUri.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.content.pm.ApplicationInfo
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.BottomSheetBiographyBinding
import io.velbetia.gamechanger.databinding.ItemPlayerBioBinding
import io.velbetia.gamechanger.extensions.applyTabletFixes
import io.velbetia.gamechanger.helpers.ChromeTabLauncher

import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.regex.Pattern

class PlayerBioViewHolder(
    private val binding: ItemPlayerBioBinding,
    private val isDarkMode: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Matches a tag-like run: "<", then any mix of quoted strings and characters other than quotes
     * or ">", then ">". For example, "<b>MVP</b>" matches, but "a < b" without a closing ">" does
     * not.
     */
    private val HTML_PATTERN = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>")
    /**
     * DOTALL lets the lazy body cross line breaks, so a paragraph spanning several lines still
     * matches up to its first closing tag.
     */
    private val FIRST_P_TAG_PATTERN = Pattern.compile("<p(.*?)</p>", Pattern.DOTALL)

    /**
     * Can run again on a recycled holder, so every view's visibility is set on each pass rather
     * than relying on layout defaults.
     */
    fun bind(item: PlayerProfileSection.Bio) = with(binding) {
        // Handle quote display; a quote equal to the player's name is not shown
        val hasQuote = item.quote?.let { it.isNotBlank() && it.trim() != item.name?.trim() } ?: false

        val shouldShowQuote = hasQuote

        // The text is set even when the quote is hidden, which clears stale text left from an
        // earlier bind.
        quoteText.text = item.quote
        quoteIcon.isVisible = shouldShowQuote
        quoteText.isVisible = shouldShowQuote

        // Handle biography display
        val bio = item.bio ?: ""
        // When a quote is shown, the biography is kept out of the row and can only be reached
        // through the read-more sheet.
        setupBiographyDisplay(bio, hasQuote)

        // Handle read more functionality
        if (bio.isNotEmpty()) {
            // For example, "<p>A</p><p>B</p>" gives a first paragraph of length 8, which is less
            // than 16, so the button shows. Plain "A\n\nB" gives "A", length 1 against 4, so it
            // also shows.
            val showReadMore = if (validateHtml(bio)) {
                // For HTML content, check if there are multiple paragraphs
                val firstParagraph = getFirstHtmlParagraph(bio)
                firstParagraph.length < bio.length
            } else {
                // For plain text, check if there are multiple paragraphs
                getFirstParagraph(bio).length < bio.length
            }
            readMoreButton.isVisible = showReadMore
        } else {
            readMoreButton.isVisible = false
        }

        readMoreButton.setOnClickListener {
            // The sheet receives the full bio, not just the first paragraph.
            showBiographyBottomSheet(bio, root.context)
        }

        // Runs after setupBiographyDisplay, so this line decides the title's visibility: with an
        // empty bio, the title shows only if there is a quote.
        binding.sectionTitle.isVisible = hasQuote || bio.isNotEmpty()
    }

    private fun getFirstHtmlParagraph(htmlText: String?): String {
        if (htmlText.isNullOrEmpty()) return ""

        // Find the first <p>...</p> tag
        val matcher = FIRST_P_TAG_PATTERN.matcher(htmlText)
        if (matcher.find()) {
            // group(0) is the whole match, including the <p ...> and </p> tags.
            return matcher.group(0)?.trim() ?: ""
        }

        // If no <p> tags found, return the whole text
        return htmlText.trim()
    }

    private fun getFirstParagraph(text: String?): String {
        if (text == null) return ""

        // Check if it's HTML content
        if (validateHtml(text)) {
            return getFirstHtmlParagraph(text)
        }

        // Handle plain text: paragraphs are separated by blank lines
        return text.split("\n\n").getOrNull(0)?.trim() ?: ""
    }

    /**
     * The same content can be shown two ways: inline HTML is flattened into styled spans, while
     * the bottom sheet (isForBottomSheet) uses the WebView so the full page styling applies.
     */
    private fun displayBioContent(content: String, textView: TextView, webView: WebView, isForBottomSheet: Boolean = false) {
        if (validateHtml(content)) {

            if (!isForBottomSheet) {
                textView.isVisible = true
                webView.isVisible = false
                // It's HTML content, render it in the TextView
                textView.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
            } else {
                textView.isVisible = false
                webView.isVisible = true
                createBioWebView(content, webView)
            }
        } else {
            webView.isVisible = false
            // It's plain text, use TextView
            textView.isVisible = true
            textView.text = content
        }
    }

    private fun setupBiographyDisplay(bio: String, hasQuote: Boolean) {
        // Only show biography container if there's content and no quote
        if(bio.isEmpty()){
            // Hides everything for an empty bio. bind sets sectionTitle and readMoreButton again
            // afterwards, and those later values are the ones that stay.
            binding.playerBioBiographyContainer.isVisible = false
            binding.playerBioWebView.isVisible = false
            binding.readMoreButton.isVisible = false
            binding.sectionTitle.isVisible = false
        } else if (!hasQuote) {
            binding.playerBioBiographyContainer.isVisible = true
            binding.playerBioWebView.isVisible = false
            displayBioContent(bio, binding.playerBioBiography, binding.playerBioWebView)
        } else {
            binding.playerBioBiographyContainer.isVisible = false
            binding.playerBioWebView.isVisible = false
        }
    }

    private fun showBiographyBottomSheet(biography: String, context: Context) {
        val bottomSheetDialog = BottomSheetDialog(context)
        // The binding is inflated without a parent; setContentView attaches it to the dialog.
        val bottomSheetBinding = BottomSheetBiographyBinding.inflate(LayoutInflater.from(context))

        // Apply tablet fixes
        bottomSheetDialog.applyTabletFixes(context.resources)

        bottomSheetBinding.apply {
            bottomSheetTitle.text = root.context.getString(R.string.player_profile_biography)
            // Passing true sends HTML bios to the WebView. Plain text still goes to the TextView.
            displayBioContent(biography, bottomSheetBiography, bottomSheetWebView,true)
        }

        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetDialog.show()
    }


    private fun validateHtml(text: String): Boolean {
        // The empty check skips running the regex on the empty bio that bind substitutes for null.
        return text.isNotEmpty() && HTML_PATTERN.matcher(text).find()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createBioWebView(htmlContent: String, webView: WebView) {
        val context = binding.root.context

        webView.webChromeClient = WebChromeClient()

        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // This older String overload is still overridden so that both callback paths go
                // through handleUri.
                return handleUri(Uri.parse(url), context)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return handleUri(request.url, context)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Shows the WebView again once loading ends.
                view.isVisible = true
            }
        }

        // Enable required WebView features
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        // Accept cookies
        CookieManager.getInstance().setAcceptCookie(true)
        // Remote debugging is turned on only when the app is built with the debuggable flag.
        WebView.setWebContentsDebuggingEnabled((webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        val content = buildWebViewContent(htmlContent, context)
        // The http base URL gives the page an origin and resolves any relative links. A null
        // history URL leaves no previous entry to go back to.
        webView.loadDataWithBaseURL(
            "http://localhost/",
            content,
            "text/html",
            Charsets.UTF_8.name(),
            null
        )

        // Transparent background
        webView.setBackgroundColor(0x00000000)
    }

    private fun buildWebViewContent(htmlContent: String, context: Context): String {
        val primaryFont = context.getString(R.string.primary_font)
        val secondaryFont = context.getString(R.string.secondary_font)
        val thirdFont = context.getString(R.string.third_font)

        // Each font file name comes from a string resource and is loaded from the app's assets,
        // then applied by element selector with !important so it overrides news_article.css.
        val fontStyles = """
            <style>
                @font-face {font-family: 'Lineto-Brown-Regular';src: url('file:///android_asset/$thirdFont');} body, li, p, span, div{font-family: 'Lineto-Brown-Regular' !important;}
                @font-face {font-family: 'FatFrank-Regular';src: url('file:///android_asset/$primaryFont');} h2 {font-family: 'FatFrank-Regular' !important;}
                @font-face {font-family: 'Lineto-Brown-Bold';src: url('file:///android_asset/$secondaryFont');} p.author, p.date {font-family: 'Lineto-Brown-Bold' !important;}
            </style>
        """.trimIndent()

        // The bio is inserted as raw markup inside #content, after the stylesheet and scripts
        // declared in the head.
        return """
            <head>
                $fontStyles
                <script type="text/javascript" src="https://platform.twitter.com/widgets.js"></script>
                <link rel="stylesheet" href="file:///android_asset/news_article.css" />
                <script src="https://code.jquery.com/jquery-3.3.1.min.js"></script>
            </head>
            <body>
                <div class='content wysiwyg' id='content'>
                    $htmlContent
                </div>
            </body>
        """.trimIndent()
    }

    private fun getWebViewBgColorHex(context: Context): String {
        val typedValue = TypedValue()
        val theme = (context as Activity).theme
        theme.resolveAttribute(R.attr.news_background_color, typedValue, true)
        val webviewColor = ContextCompat.getColor(context, typedValue.resourceId)
        // The mask drops the alpha byte, so only six hex digits of RGB remain. For example,
        // 0xFF1A2B3C becomes "#1A2B3C".
        return String.format("#%06X", 0xFFFFFF and webviewColor)
    }

    private fun handleUri(uri: Uri, context: Context): Boolean {
        // A null scheme compares as null, not false, so such URIs are not launched. Any scheme
        // containing "intent" is also not launched.
        if (uri.scheme?.contains("intent") == false) {
            ChromeTabLauncher.launchChromeTab(context, uri)
        }
        // Always returns true, so the WebView never navigates by itself. Links open outside it or
        // are dropped.
        return true
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, isDarkMode: Boolean): PlayerBioViewHolder =
            PlayerBioViewHolder(
                ItemPlayerBioBinding.inflate(inflater, parent, false),
                isDarkMode
            )
    }
}
