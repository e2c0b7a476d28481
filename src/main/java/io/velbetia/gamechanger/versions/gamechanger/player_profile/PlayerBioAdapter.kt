/*
 * Drives a player profile list whose rows are biography, awards, career history and gallery
 * sections, each pairing a view-type code with the same Player. Callers append sections through
 * the add methods in the order they should appear. getItemViewType returns the stored code, and
 * onCreateViewHolder maps it to the matching holder, whose bind reads its own part of
 * player.playerProfileData. The biography holder also builds the social links row, the sponsor
 * logos, and either plain text or a styled WebView page for HTML biographies. Gallery taps and
 * social-link taps leave through the two listeners passed at construction.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.content.pm.ApplicationInfo
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.AwardsRecyclerItemBinding
import io.velbetia.gamechanger.databinding.AwardsRowBinding
import io.velbetia.gamechanger.databinding.BioRecyclerItemBinding
import io.velbetia.gamechanger.databinding.CareerRecyclerItemBinding
import io.velbetia.gamechanger.databinding.CareerRowBinding
import io.velbetia.gamechanger.databinding.NewsContentWidgetGalleryBinding
import io.velbetia.gamechanger.helpers.ChromeTabLauncher
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.PlayerProfileData
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.news_article.news_widgets.gallery.GalleryAdapter
import io.velbetia.gamechanger.utils.DateUtil

import java.util.regex.Pattern

private const val TAG = "PlayerBioAdapter"

class PlayerBioAdapter(val callback: ClickListener, val onSocialClicked : PlayerSocialsAdapter.ClickListener, private val isDarkMode: Boolean): RecyclerView.Adapter<PlayerBioAdapter.ItemViewHolder>() {

    /**
     * Each entry is a (view-type code, player) pair, and list order is display order. Duplicates
     * are kept, so calling addBio twice shows two bio rows.
     */
    val data: ArrayList<Pair<Int, Player>> = arrayListOf()
    /**
     * These codes are what getItemViewType returns. Any code onCreateViewHolder does not match,
     * AWARDS_VIEWHOLDER included, gets an awards holder.
     */
    val BIO_VIEWHOLDER = 1
    val AWARDS_VIEWHOLDER = 2
    val HISTORY_VIEWHOLDER = 3
    val GALLERY_VIEWHOLDER = 4
    /**
     * Assigned by the bio holder only when at least one social handle exists. Reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var playerSocialsAdapter: PlayerSocialsAdapter

    /**
     * Each add method appends one section to the end of data and refreshes the whole list with
     * notifyDataSetChanged.
     */
    fun addBio(player: Player) {
        data.add(Pair(BIO_VIEWHOLDER, player))
        notifyDataSetChanged()
    }

    fun addAwards(player: Player) {
        data.add(Pair(AWARDS_VIEWHOLDER, player))
        notifyDataSetChanged()
    }

    fun addHistory(player: Player) {
        data.add(Pair(HISTORY_VIEWHOLDER, player))
        notifyDataSetChanged()
    }

    fun addGallery(player: Player) {
        data.add(Pair(GALLERY_VIEWHOLDER, player))
        notifyDataSetChanged()
    }

    /**
     * The else branch covers AWARDS_VIEWHOLDER and every unknown code. The gallery holder is the
     * only one given the adapter's click callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BIO_VIEWHOLDER -> {
                BioViewHolder(BioRecyclerItemBinding.inflate(layoutInflater, parent, false), parent.context)
            }
            HISTORY_VIEWHOLDER -> {
                CareerHistoryViewHolder(CareerRecyclerItemBinding.inflate(layoutInflater, parent, false), parent.context)
            }
            GALLERY_VIEWHOLDER -> {
                GalleryViewHolder(NewsContentWidgetGalleryBinding.inflate(layoutInflater, parent, false), parent.context, callback)
            }
            else -> {
                AwardsViewHolder(AwardsRecyclerItemBinding.inflate(layoutInflater, parent, false), parent.context)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Every holder receives the whole Player and picks out the part it displays.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(data[position].second)
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].first
    }

    /**
     * Declared inner so it can reach the adapter's onSocialClicked, isDarkMode and
     * playerSocialsAdapter.
     */
    inner class BioViewHolder(private val binding: BioRecyclerItemBinding, private val context: Context) : ItemViewHolder(binding.root) {
        override fun bind(player: Player) {
            addDataToScreen(player)
        }

        /**
         * The progress container is shown first and stays visible only when player is null, acting
         * as a loading state. With a player it is hidden at once.
         */
        private fun addDataToScreen(player: Player?) {
            binding.progressContainer.visibility = View.VISIBLE
            player ?: return
            binding.progressContainer.visibility = View.GONE

            // Each field shows its container when the value is present and hides it otherwise. The
            // unknown text set in the hidden case cannot be seen while its container is GONE.
            player.country?.let {
                binding.playerBioNationalityContainer.visibility = View.VISIBLE
                binding.playerBioNationality.text = player.country
            } ?: kotlin.run {
                binding.playerBioNationalityContainer.visibility = View.GONE
                binding.playerBioNationality.text = context.getString(R.string.unknown)
            }

            // Position prefers realPosition, then position. With realPosition null and position
            // "Midfielder", "Midfielder" is shown.
            player.realPosition?.let {
                binding.playerBioPositionContainer.visibility = View.VISIBLE
                binding.playerBioPosition.text = player.realPosition
            } ?: kotlin.run {
                player.position?.let {
                    binding.playerBioPositionContainer.visibility = View.VISIBLE
                    binding.playerBioPosition.text = player.position
                } ?: kotlin.run {
                    binding.playerBioPositionContainer.visibility = View.GONE
                    binding.playerBioPosition.text = context.getString(R.string.unknown)
                }
            }

            // Join date treats both null and empty as missing. The dob check below only tests for
            // null, so an empty dob still shows its container and passes "" to the formatter.
            val isJoinDateEmptyOrNull = player.joinDate.isNullOrEmpty()
            if (!isJoinDateEmptyOrNull) {
                binding.playerBioJoinedContainer.visibility = View.VISIBLE
                binding.playerBioJoined.text = DateUtil.formatPlayerBioDate(player.joinDate ?: "")
            } else {
                binding.playerBioJoinedContainer.visibility = View.GONE
                binding.playerBioJoined.text = context.getString(R.string.unknown)
            }

            player.dob?.let {
                binding.playerBioDobContainer.visibility = View.VISIBLE
                binding.playerBioDob.text = DateUtil.formatPlayerBioDate(player.dob ?: "")
            } ?: kotlin.run {
                binding.playerBioDobContainer.visibility = View.GONE
                binding.playerBioDob.text = context.getString(R.string.unknown)
            }

            // Without profile data, the socials, biography and sponsor views keep whatever state
            // the layout or an earlier bind gave them.
            if (player.playerProfileData == null) return

            player.playerProfileData?.let { playerProfileData ->

                with(playerProfileData) {
                    // The socials row appears only if at least one handle is non-null. Entries are
                    // added in the fixed order instagram, twitter, tiktok, threads, each tagged
                    // with its lowercase platform name.
                    if(instagram != null || twitter != null || tiktok != null || threads != null) {
                        val playerClubsList = arrayListOf<Pair<String, String>>()

                        if(instagram != null) {
                            playerClubsList.add(Pair("instagram", instagram))
                        }

                        if(twitter != null) {
                            playerClubsList.add(Pair("twitter", twitter))
                        }

                        if(tiktok != null) {
                            playerClubsList.add(Pair("tiktok", tiktok))
                        }

                        if(threads != null) {
                            playerClubsList.add(Pair("threads", threads))
                        }

                        // A fresh PlayerSocialsAdapter is built on every bind that has handles. It
                        // is stored in the outer adapter's field and wired to onSocialClicked.
                        playerSocialsAdapter = PlayerSocialsAdapter(playerClubsList, onSocialClicked)

                        binding.playerSocialsContainer.visibility = View.VISIBLE
                        binding.playerSocialsRecyclerView.adapter = playerSocialsAdapter
                        binding.playerSocialsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    }
                }
            }

            // A biography containing at least one HTML tag is rendered in the WebView, and
            // anything else goes to the plain text view. For example, "<p>Text</p>" goes to the
            // WebView while "Text" goes to playerBioBiography.
            if (player.playerProfileData?.biography != null) {
                val isValidHtml = validateHtml(player.playerProfileData?.biography)
                if(isValidHtml) {
                    createBioWebView(player.playerProfileData)
                } else {
                    binding.playerBioBiographyContainer.visibility = View.VISIBLE
                    binding.playerBioBiography.text = player.playerProfileData?.biography
                }
            } else {
                binding.playerBioBiographyContainer.visibility = View.GONE
            }

            // Primary sponsor data fills slot 1 and secondary data fills slot 2. The sponsorsArray
            // block further down can then overwrite either slot's image and click listener, so it
            // wins when both sources are present.
            player.playerProfileData?.playerSponsorData?.imageData?.let {
                binding.playerBioSponsorsContainer.visibility = View.VISIBLE
                binding.playerBioSponsor1.visibility = View.VISIBLE
                // The link is read again from player when the tap happens. A null link makes the
                // tap do nothing.
                binding.playerBioSponsor1.setOnClickListener {
                    val sponsorLink = player.playerProfileData?.playerSponsorData?.sponsorLink

                    sponsorLink?.let {
                        ChromeTabLauncher.launchChromeTab(context, Uri.parse(it))
                    }
                }
                val url = player.playerProfileData?.playerSponsorData?.imageData?.key
                url?.let {
                    // The image URL is IMAGE_HANDLER_URL with the key appended directly, with no
                    // separator added here.
                    Glide.with(context)
                        .load(GcApiUrls.IMAGE_HANDLER_URL + it)
                        .fitCenter()
                        .into(binding.playerBioSponsor1)
                }
            }

            player.playerProfileData?.playerSponsorSecondaryData?.imageData?.let {
                binding.playerBioSponsorsContainer.visibility = View.VISIBLE
                binding.playerBioSponsor2.visibility = View.VISIBLE
                binding.playerBioSponsor2.setOnClickListener {
                    val sponsorLink = player.playerProfileData?.playerSponsorSecondaryData?.sponsorLink

                    sponsorLink?.let {
                        ChromeTabLauncher.launchChromeTab(context, Uri.parse(it))
                    }
                }
                val url = player.playerProfileData?.playerSponsorSecondaryData?.imageData?.key
                url?.let {
                    Glide.with(context)
                        .load(GcApiUrls.IMAGE_HANDLER_URL + it)
                        .fitCenter()
                        .into(binding.playerBioSponsor2)
                }
            }

            // Only the first two entries are used: index 0 for slot 1 and index 1 for slot 2. An
            // entry that is null or has an empty image key leaves its slot as it was, and a list
            // of three sponsors shows only the first two.
            player.playerProfileData?.sponsorsArray?.let {
                if (it.size >= 1) {
                    val sponsors = it[0]
                    sponsors?.let { sponsor ->
                        if (!sponsor.sponsorImageKey.isNullOrEmpty()) {
                            binding.playerBioSponsorsContainer.visibility = View.VISIBLE
                            binding.playerBioSponsor1.visibility = View.VISIBLE
                            binding.playerBioSponsor1.setOnClickListener {
                                sponsor.sponsorLink?.let { link -> ChromeTabLauncher.launchChromeTab(context, Uri.parse(link)) }
                            }

                            Glide.with(context).load(GcApiUrls.IMAGE_HANDLER_URL + sponsor.sponsorImageKey).fitCenter().into(binding.playerBioSponsor1)
                        }
                    }
                }
                if(it.size >= 2) {
                    val sponsors = it[1]
                    sponsors?.let { sponsor ->
                        if (!sponsor.sponsorImageKey.isNullOrEmpty()) {
                            binding.playerBioSponsorsContainer.visibility = View.VISIBLE
                            binding.playerBioSponsor2.visibility = View.VISIBLE
                            binding.playerBioSponsor2.setOnClickListener {
                                sponsor.sponsorLink?.let { link -> ChromeTabLauncher.launchChromeTab(context, Uri.parse(link)) }
                            }

                            Glide.with(context).load(GcApiUrls.IMAGE_HANDLER_URL + sponsor.sponsorImageKey).fitCenter().into(binding.playerBioSponsor2)
                        }
                    }
                }
            }
        }

        // Returns true when the text contains at least one HTML tag
        fun validateHtml(text: String?): Boolean {
            // The pattern matches "<", then any run of double-quoted, single-quoted or other
            // non-bracket characters, then ">", so a quoted ">" inside a tag does not end it. For
            // example, "a < b" has no match, while "x<>y" and "<br>" do.
            val HTML_TAG_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
            val htmlValidator: Pattern? = if (TextUtils.isEmpty(HTML_TAG_PATTERN)) null else Pattern.compile(HTML_TAG_PATTERN)
            if (htmlValidator != null) {
                // text must be non-null here because Pattern.matcher throws on null. find searches
                // anywhere in the text, not just from the start.
                val matcher = htmlValidator.matcher(text)
                if (matcher != null) {
                    return matcher.find()
                }
            }
            return false
        }

        /**
         * Wraps the biography in a full HTML page with remote twitter widgets and jQuery scripts,
         * a local stylesheet and three asset fonts, then loads it. The WebView is set to GONE at
         * the end of this method, and the onPageFinished callback makes it visible once loading
         * completes.
         */
        private fun createBioWebView(playerProfileData: PlayerProfileData?) {
            // These first clients are replaced by the custom WebViewClient set further down,
            // before the method returns.
            binding.playerBioWebView.webChromeClient = WebChromeClient()
            binding.playerBioWebView.webViewClient = WebViewClient()
            binding.playerBioWebView.settings.javaScriptEnabled = true
            // WebView content debugging is turned on only when the app is debuggable.
            // WebView.setWebContentsDebuggingEnabled is a static, process-wide setting, not a
            // per-view one.
            WebView.setWebContentsDebuggingEnabled((binding.root.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            binding.playerBioWebView.settings.domStorageEnabled = true
            binding.playerBioWebView.settings.databaseEnabled = true
            CookieManager.getInstance().setAcceptCookie(true)

            var pageData = "<head>"
            pageData += "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>\n"
            pageData += "<link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" />"
            pageData += "<script\n" +
                "            src=\"https://code.jquery.com/jquery-3.3.1.min.js\"\n" +
                "            integrity=\"sha256-FgpCb/KJQlLNfOu91ta32o/NMZxltwRo8QtmkMRdAu8=\"\n" +
                "            crossorigin=\"anonymous\"></script>"

            val primaryFont = context.getString(R.string.primary_font)
            val secondaryFont = context.getString(R.string.secondary_font)
            val thirdFont = context.getString(R.string.third_font)

            pageData += "<style>@font-face {font-family: 'Lineto-Brown-Regular';src: url('file:///android_asset/${thirdFont}');} body, li, p, span, div{font-family: 'Lineto-Brown-Regular' !important;}</style>"
            pageData += "<style>@font-face {font-family: 'FatFrank-Regular';src: url('file:///android_asset/${primaryFont}');} h2 {font-family: 'FatFrank-Regular' !important;}</style>"
            pageData += "<style>@font-face {font-family: 'Lineto-Brown-Bold';src: url('file:///android_asset/${secondaryFont}');} p.author, p.date {font-family: 'Lineto-Brown-Bold' !important;}</style>"
            pageData += "</head>"

            pageData += "<body>"
            // isDarkMode only changes the content div by adding the "dark" class, leaving any
            // styling to the stylesheet.
            if(isDarkMode) {
                pageData += "<div class='content dark wysiwyg' id='content'>"
            } else {
                pageData += "<div class='content wysiwyg' id='content'>"
            }

            // The biography is inserted as raw HTML, so its tags become part of the page.
            pageData += playerProfileData?.biography
            pageData += "</div>"
            pageData += "</body>"

            // The colour comes from the news_background_color theme attribute, resolved through
            // the Activity theme. A context that is not an Activity makes the cast throw
            // ClassCastException.
            if(context != null) {
                // Use the theme's news background colour as the page background
                val typedValue = TypedValue()
                (context as Activity).theme.resolveAttribute(R.attr.news_background_color, typedValue, true)
                val webviewColor = ContextCompat.getColor(context, typedValue.resourceId)

                // Masking with 0xFFFFFF drops the alpha byte, so 0xFF1A2B3C becomes "#1A2B3C".
                val hexColor = String.format("#%06X", 0xFFFFFF and webviewColor)
                pageData += "<body style=\"background-color:$hexColor\""
            }
            if(pageData != null) {
                val unencodedHTML = pageData
                binding.playerBioWebView.loadDataWithBaseURL("http://localhost/", unencodedHTML, "text/html", Charsets.UTF_8.name(), null)
            }
            // An alpha of 1 out of 255 makes the view's own background almost fully transparent.
            binding.playerBioWebView.setBackgroundColor(Color.argb(1, 0, 0, 0))
            // Shows the page once loaded and opens tapped links, other than .pdf and .docx, in a Chrome tab
            binding.playerBioWebView.webViewClient = object : WebViewClient() {
                override fun onLoadResource(view: WebView, url: String) {
                    super.onLoadResource(view, url)
                }

                // Visibility is switched on here because the method ends by hiding the view. A
                // page that finishes loading after bind therefore appears only at this point.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    Log.d("PlayerBioAdapter", "onPageFinished")
                    binding.playerBioWebView.visibility = View.VISIBLE
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // A URL containing ".pdf" or ".docx" anywhere, such as one ending
                    // "file.pdf?dl=1", returns false so the WebView loads it itself. All other
                    // URLs go to handleUri.
                    return if (!url.contains(".pdf") && !url.contains(".docx")) {
                        val uri = Uri.parse(url)
                        handleUri(uri)
                    } else {
                        false
                    }
                }

                // The WebResourceRequest overload applies the same extension rule to request.url.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    Log.d("PlayerBioAdapter", "shouldOverrideUrlLoading: ${request.url}")
                    val uri = request.url
                    return if (!uri.toString().contains(".pdf") && !uri.toString().contains(".docx")) {
                        handleUri(uri)
                    } else {
                        false
                    }
                }
            }

            // Loading is asynchronous, so this line runs before onPageFinished makes the view
            // visible.
            binding.playerBioWebView.visibility = View.GONE
        }

        /**
         * Opens a URI in a Chrome tab only when it has a scheme and that scheme does not contain
         * "intent"; all other URIs are dropped. It returns true every time, so the WebView never
         * navigates to these links itself.
         */
        private fun handleUri(uri: Uri): Boolean {
            val uriScheme = uri.scheme
            if (uriScheme != null && !uriScheme.contains("intent")) {
                ChromeTabLauncher.launchChromeTab(context, uri)
            }
            return true
        }
    }

    /**
     * Adds one table row per careerAwards entry, showing award name, club, date text and club
     * crest. A null profile or a null award list adds no rows.
     */
    inner class AwardsViewHolder(private val binding: AwardsRecyclerItemBinding, private val context: Context) : ItemViewHolder(binding.root) {
        override fun bind(player: Player) {
            player.playerProfileData?.let {
                it.careerAwards?.forEach { award ->
                    val row = AwardsRowBinding.inflate(LayoutInflater.from(context))
                    row.award.text = award.awardName
                    row.club.text = award.clubName
                    row.year.text = award.dateString

                    Glide.with(context).load(GcApiUrls.IMAGE_HANDLER_URL + award.clubCrestKey).fitCenter().into(row.clubCrest)

                    binding.tableLayout.addView(row.root)
                }
            }
        }
    }

    /**
     * Builds the table the same way as the awards holder, with years, club, appearances and crest
     * for each careerHistory entry.
     */
    inner class CareerHistoryViewHolder(private val binding: CareerRecyclerItemBinding, private val context: Context) : ItemViewHolder(binding.root) {
        override fun bind(player: Player) {
            player.playerProfileData?.let {
                it.careerHistory?.forEach{ history ->
                    val row = CareerRowBinding.inflate(LayoutInflater.from(context))
                    row.years.text = history.dateString
                    row.club.text = history.clubName
                    row.appearances.text = history.appearances

                    Glide.with(context).load(GcApiUrls.IMAGE_HANDLER_URL + history.clubCrestKey).fitCenter().into(row.clubCrest)

                    binding.tableLayout.addView(row.root)
                }
            }
        }
    }

    /**
     * A nested rather than inner class, so it relies only on the context and callback passed in.
     * It also serves as the GalleryAdapter's click listener.
     */
    class GalleryViewHolder(var binding: NewsContentWidgetGalleryBinding, var mContext: Context, var mCallback: ClickListener) : ItemViewHolder(binding.root), GalleryAdapter.GalleryClickListener {

        companion object {
            private const val TAG = "GalleryViewHolder"
        }

        /**
         * Assigned just before the GalleryAdapter is created, so the list is set by the time that
         * adapter can report a tap.
         */
        private lateinit var gallery: List<ImageData>

        override fun bind(player: Player) {
            player.playerProfileData?.let {
                // Nothing is set up when the profile or its gallery list is null.
                it.gallery?.let { gallery ->
                    this.gallery = gallery

                    val mGalleryAdapter = GalleryAdapter(mContext, this.gallery, this)
                    val snapHelper: SnapHelper = LinearSnapHelper()

                    //Attach the Snap Helper to the RecyclerView
                    snapHelper.attachToRecyclerView(binding.galleryRecycler)

                    //Set the OnFlingListener to null
                    binding.galleryRecycler.onFlingListener = null
                    binding.galleryRecycler.adapter = mGalleryAdapter
                    val mViewLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    binding.galleryRecycler.layoutManager = mViewLayoutManager

                    // Links the indicator view to the gallery RecyclerView.
                    binding.indicator.attachToRecyclerView(binding.galleryRecycler)
                }
            }
        }

        /**
         * Passes the whole gallery and the tapped position to the callback, ignoring the imageData
         * argument.
         */
        override fun onGalleryImageClicked(imageData: ImageData, position: Int) {
            mCallback.galleryClicked(gallery, position)
        }
    }

    /**
     * A common base lets the adapter hold all four holder kinds, each reading what it needs from
     * the Player in bind.
     */
    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(player: Player)
    }

    /**
     * galleryClicked has an empty default body, so implementers override it only if they handle
     * gallery taps.
     */
    interface ClickListener {
        fun galleryClicked(
            gallery: List<ImageData>,
            position: Int
        ) {
        }
    }

}
