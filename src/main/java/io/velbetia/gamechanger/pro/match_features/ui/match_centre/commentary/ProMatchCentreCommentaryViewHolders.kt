/*
 * Binds commentary rows of a match centre list, with one RecyclerView view holder type per row
 * layout, all held in one object. Each holder's bind takes a Commentary (or a title string) and
 * writes its time, text, icon, player names and images into the row's view binding. Every view a
 * bind touches is reset or overwritten on each call, so a recycled row shows nothing left from the
 * item it showed before. The embed holder builds an HTML page around the item's embed markup and
 * shows it in a WebView, sending tapped links to ChromeTabLauncher. The title holder draws its
 * text with Compose.
 */
package io.velbetia.gamechanger.pro.match_features.ui.match_centre.commentary

import android.content.pm.ApplicationInfo
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.constants.CommentaryType
import io.velbetia.gamechanger.databinding.MatchCentreCommentaryCustomEmbedBinding
import io.velbetia.gamechanger.databinding.MatchCentreCommentaryCustomTextBinding
import io.velbetia.gamechanger.databinding.MatchCentreCommentaryEmptyBinding
import io.velbetia.gamechanger.databinding.MatchCentreCommentaryGoalEventBinding
import io.velbetia.gamechanger.databinding.MatchCentreCommentaryItemBinding
import io.velbetia.gamechanger.databinding.MatchCentreCommentarySubEventBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.match_centre.commentary.Commentary

object ProMatchCentreCommentaryViewHolders {

    /**
     * Log tag for every holder, taken from the simple class name of this object.
     */
    private val TAG: String = ProMatchCentreCommentaryViewHolders::class.java.simpleName

    /**
     * Shows a commentary item's embed markup inside a WebView, with a progress view until the page
     * has loaded.
     */
    class CustomEmbedViewHolder(private val binding: MatchCentreCommentaryCustomEmbedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * JavaScript is on because the page loads remote scripts that draw the embedded widgets.
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun bind(event: Commentary) {
            // The WebView stays invisible, but still lays out and loads, until the delayed reveal
            // in onPageFinished swaps it with the progress view.
            binding.progressContainer.visibility = View.VISIBLE
            binding.customEmbedWebview.visibility = View.INVISIBLE

            binding.customEmbedWebview.webChromeClient = WebChromeClient()
            binding.customEmbedWebview.webViewClient = WebViewClient()
            binding.customEmbedWebview.settings.javaScriptEnabled = true
            // Remote debugging of web contents is enabled only when the app is built with the
            // debuggable flag.
            WebView.setWebContentsDebuggingEnabled((binding.root.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            binding.customEmbedWebview.settings.domStorageEnabled = true
            CookieManager.getInstance().setAcceptCookie(true)

            val content = event.content
            // Either content or embed may be null; the string concatenation below then writes the
            // text null into the page body.
            val embed = content?.embed
            Log.d(TAG, "CONTENT: $embed")

            // The three font values are asset file names taken from string resources; the
            // @font-face rules below load them from the app's asset folder.
            val primaryFont = binding.root.context.getString(R.string.primary_font)
            val secondaryFont = binding.root.context.getString(R.string.secondary_font)
            val thirdFont = binding.root.context.getString(R.string.third_font)

            var page = "<head><script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>\n" +
                    "<link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" /><script\n" +
                    "  src=\"https://code.jquery.com/jquery-3.3.1.min.js\"\n" +
                    "  integrity=\"sha256-FgpCb/KJQlLNfOu91ta32o/NMZxltwRo8QtmkMRdAu8=\"\n" +
                    "  crossorigin=\"anonymous\"></script>"
            // Each style block maps one asset font to a family name and applies it to certain
            // selectors: body text, h2 headings, and author and date paragraphs.
            page += "<style>@font-face {font-family: 'Lineto-Brown-Regular';src: url('file:///android_asset/${thirdFont}');} body, li, p, span, div{font-family: 'Lineto-Brown-Regular' !important;}</style>"
            page += "<style>@font-face {font-family: 'FatFrank-Regular';src: url('file:///android_asset/${primaryFont}');} h2 {font-family: 'FatFrank-Regular' !important;}</style>"
            page += "<style>@font-face {font-family: 'Lineto-Brown-Bold';src: url('file:///android_asset/${secondaryFont}');} p.author, p.date {font-family: 'Lineto-Brown-Bold' !important;}</style>"
            page += "</head>"
            page += "<body>"
            page += "<div class='content' id='content'>"+ embed
            page += "</div>"
            page += "</body>"

            Log.d(TAG, "$page")
            // The page is loaded from the string as UTF-8 text/html with a localhost base URL and
            // no history URL.
            binding.customEmbedWebview.loadDataWithBaseURL("http://localhost/", page, "text/html", Charsets.UTF_8.name(), null)
            // This client replaces the plain WebViewClient set above, so the page-finished and
            // link callbacks go to these overrides.
            binding.customEmbedWebview.webViewClient = object : WebViewClient() {
                override fun onLoadResource(view: WebView, url: String) {
                    super.onLoadResource(view, url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    Log.d(TAG, "onPageFinished")
                    // Give the embedded widgets a moment to render before revealing the web view
                    val handler = Handler()
                    // The view is revealed 800 ms after the page finishes, leaving script-built
                    // widgets time to draw before the progress view is removed.
                    handler.postDelayed({
                        binding.progressContainer.visibility = View.GONE
                        binding.customEmbedWebview.visibility = View.VISIBLE
                    }, 800)
                }

                // String overload of the link callback, used on platforms older than the
                // request-based one below. Returning false lets the WebView load the link itself.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // A match on .pdf or .docx anywhere in the URL text, query included, keeps the
                    // link in the WebView. Every other link goes to handleUri.
                    return if (url.contains(".pdf") || url.contains(".docx")) {
                        false
                    } else {
                        val uri = Uri.parse(url)
                        handleUri(uri)
                    }
                }

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    Log.d(TAG, "shouldOverrideUrlLoading: ${request.url}")
                    val url = request.url
                    return if (url.toString().contains(".pdf") || url.toString().contains(".docx")) {
                        false
                    } else {
                        handleUri(url!!)
                    }
                }
            }
        }

        /**
         * Returns true on every path, so the WebView never loads a link that reaches this method
         * itself.
         */
        private fun handleUri(uri: Uri): Boolean {
            Log.d(TAG, "Uri =$uri")


            val host = uri.host
            val scheme = uri.scheme
            // Intent links are swallowed instead of being opened in a browser tab
            if (scheme!!.contains("intent")) {
                return true
            }


            // Every other link is handed to ChromeTabLauncher, using the row's context.
            ChromeTabLauncher.launchChromeTab(binding.root.context, uri)

            return true
        }
    }

    /**
     * Row for custom text commentary: an icon from the event type, an optional image, a minute
     * label and a comment converted from HTML.
     */
    class CustomTextViewHolder(private val binding: MatchCentreCommentaryCustomTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(event: Commentary) {
            // The icon is cleared when eventType is null or CommentaryType.fromString does not
            // recognise it.
            event.content?.eventType?.let { eventTypeString ->
                CommentaryType.fromString(eventTypeString)?.let {
                    val icon = ContextCompat.getDrawable(binding.root.context, it.icon)
                    binding.commentaryIcon.setImageDrawable(icon)
                } ?: run {
                    binding.commentaryIcon.setImageDrawable(null)
                }
            } ?: run {
                binding.commentaryIcon.setImageDrawable(null)
            }

            // The image is hidden first and shown again only when an image key exists, so a
            // recycled row never keeps an earlier picture.
            binding.commentaryImage.visibility = View.GONE
            event.content?.image?.let {
                event.content?.image?.imageKey?.let {
                    binding.commentaryImage.visibility = View.VISIBLE
                    // The image URL is IMAGE_HANDLER_URL followed directly by the image key.
                    Glide.with(binding.root.context)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + event.content!!.image!!.imageKey)
                        .centerCrop()
                        .into(binding.commentaryImage)
                }
            }

            event.time?.let { time ->
                binding.commentaryMin.text = event.time
            } ?: run {
                // A dash stands in for the minute when the item has no time.
                binding.commentaryMin.text = "-"
            }

            event.content?.comment?.let {
                // The HTML is reduced to plain text, then trimmed of leading and trailing
                // characters up to and including space, such as newlines left by paragraph tags.
                val spanned = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim { char -> char <= ' ' }
                binding.commentaryComment.text = spanned
            } ?: run {
                binding.commentaryComment.text = ""
            }
        }
    }

    /**
     * Row with a fixed layout and nothing to bind.
     */
    class EmptyViewHolder(private val binding: MatchCentreCommentaryEmptyBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Goal row: icon, comment, and the scoring player's shirt number, name and picture.
     */
    class GoalEventViewHolder(private val binding: MatchCentreCommentaryGoalEventBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(event: Commentary) {
            val iconResource = CommentaryType.fromString(event.type)
            // The player-name view first gets the event time. It keeps it only when player1 is
            // null, because otherwise the text is overwritten below.
            binding.commentaryPlayerName.text = event.time
            binding.commentaryComment.text = event.comment
            iconResource?.let {
                val icon = ContextCompat.getDrawable(binding.root.context, it.icon)
                binding.commentaryIcon.setImageDrawable(icon)
            } ?: run {
                binding.commentaryIcon.setImageDrawable(null)
            }

            // Any earlier Glide load into the player image is cancelled and cleared, so a recycled
            // row does not show the previous player.
            Glide.with(binding.root.context).clear(binding.commentaryPlayerImage)
            event.player1?.let { player1 ->
                player1.knownName?.let {
                    // With a known name the label uses the shirt-number-and-known-name format;
                    // otherwise first name and surname fill the full-name format.
                    binding.commentaryPlayerName.text =
                        binding.root.context.getString(R.string.player_shirt, player1.shirtNumber, player1.knownName)
                } ?: run {
                    binding.commentaryPlayerName.text =
                        binding.root.context.getString(R.string.player_shirt_fullname, player1.shirtNumber, player1.firstName, player1.surname)
                }
                // The squad image key is tried first and the profile image key second. If neither
                // exists, the picture stays cleared from the step above.
                player1.playerProfileData?.let {
                    it.squadImageKey?.let {
                        Glide.with(binding.root.context)
                            .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + player1.playerProfileData?.squadImageKey)
                            .placeholder(R.drawable.squad_placeholder)
                            .into(binding.commentaryPlayerImage)
                    } ?: run {
                        player1.playerProfileData?.let { playerProfileData ->
                            playerProfileData.profileImageKey?.let {
                                Glide.with(binding.root.context)
                                    .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + player1.playerProfileData?.profileImageKey)
                                    .placeholder(R.drawable.squad_placeholder)
                                    .into(binding.commentaryPlayerImage)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * General commentary row, where start and end events can show a short label in place of the
     * minute.
     */
    class ItemViewHolder(private val binding: MatchCentreCommentaryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(event: Commentary) {
            val iconResource = CommentaryType.fromString(event.type)

            // The label is chosen only when the type parses to START or END and period has one of
            // the listed values. For example, END with period "14" gives FT, START with period "1"
            // gives KO, and START with period "2" gives HT. END with period "1" or "2", and every
            // other case, give null.
            val time = when {
                event.type != null && iconResource == CommentaryType.END && event.period != null && event.period == "14" -> {
                    "FT"
                }
                event.type != null && iconResource == CommentaryType.END && event.period != null && event.period == "1" -> {
                    null
                }
                event.type != null && iconResource == CommentaryType.END && event.period != null && event.period == "2" -> {
                    null
                }
                event.type != null && iconResource == CommentaryType.START && event.period != null && event.period == "2" -> {
                    "HT"
                }
                event.type != null && iconResource == CommentaryType.START && event.period != null && event.period == "1" -> {
                    "KO"
                }
                else -> {
                    null
                }
            }

            // With no label the event time is shown instead, or an empty string when there is no
            // time either.
            binding.commentaryMin.text = time ?: (event.time?.let { it } ?: run { "" })

            event.comment?.let {
                binding.commentaryComment.text = event.comment
            } ?: run {
                binding.commentaryComment.text = ""
            }

            iconResource?.let {
                val icon = ContextCompat.getDrawable(binding.root.context, it.icon)
                binding.commentaryIcon.setImageDrawable(icon)
            } ?: run {
                binding.commentaryIcon.setImageDrawable(null)
            }
        }
    }

    /**
     * Substitution row with two players, each shown by name and shirt number, and the same type
     * icon set in both the small and the large icon view.
     */
    class SubEventViewHolder(private val binding: MatchCentreCommentarySubEventBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(event: Commentary) {
            val iconResource = CommentaryType.fromString(event.type)
            binding.commentaryMin.text = event.time
            binding.commentaryComment.text = event.comment
            iconResource?.let {
                val icon = ContextCompat.getDrawable(binding.root.context, it.icon)
                binding.commentaryIcon.setImageDrawable(icon)
                binding.commentaryIconLarge.setImageDrawable(icon)
            } ?: run {
                binding.commentaryIcon.setImageDrawable(null)
                binding.commentaryIconLarge.setImageDrawable(null)
            }
            // A player's known name is used when present, otherwise the surname. A missing player
            // blanks both the name and the number views.
            event.player1?.let { player1 ->
                player1.knownName?.let {
                    binding.commentaryPlayer1Name.text = player1.knownName
                } ?: run {
                    binding.commentaryPlayer1Name.text = player1.surname
                }
                binding.commentaryPlayer1Number.text = player1.shirtNumber
            } ?: run {
                binding.commentaryPlayer1Name.text = ""
                binding.commentaryPlayer1Number.text = ""
            }
            event.player2?.let { player2 ->
                player2.knownName?.let {
                    binding.commentaryPlayer2Name.text = player2.knownName
                } ?: run {
                    binding.commentaryPlayer2Name.text = player2.surname
                }
                binding.commentaryPlayer2Number.text = player2.shirtNumber
            } ?: run {
                binding.commentaryPlayer2Name.text = ""
                binding.commentaryPlayer2Number.text = ""
            }
        }
    }

    /**
     * List header row whose title is drawn with Compose inside the holder's ComposeView.
     */
    class TitleViewHolder(private val view: ComposeView) :
        RecyclerView.ViewHolder(view) {

        fun bind(titleText: String) {
            // setContent replaces the composition on each bind, so a recycled header shows only
            // the latest title.
            view.setContent {
                MaterialTheme {
                    // A boolean resource decides whether the title is shown in upper case.
                    val title = if (booleanResource(R.bool.list_header_allcaps)) {
                        titleText.uppercase()
                    } else {
                        titleText
                    }
                    // Padding is the standard padding on the start, top and end sides and zero at
                    // the bottom. The font is loaded from the asset path named by a string
                    // resource.
                    Text(modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.standard_padding),
                        top = dimensionResource(id = R.dimen.standard_padding),
                        end = dimensionResource(id = R.dimen.standard_padding),
                        bottom = 0.dp),
                        text = title,
                        color = Color(0xFF25282A),
                        fontSize = 22.sp,
                        fontFamily = FontFamily(Font(stringResource(R.string.content_widget_title_font), LocalContext.current.assets))
                    )
                }
            }
        }
    }
}
