/*
 * Binds each kind of row in an aggregated feed list to its Android views, with one nested
 * RecyclerView.ViewHolder subclass per row kind, such as headers, news, live streams, live videos,
 * a featured carousel, adverts, social posts, matches, streamline videos and promos. Each holder
 * receives an untyped item through bind and casts it to the type its layout expects, so the
 * adapter that creates the holders must give each one the matching item type. Images are loaded
 * with Glide, mostly by appending an image key to GcApiUrls.IMAGE_HANDLER_URL. Most taps are
 * forwarded to the shared AggregatedListener handed to each holder, while social post links are
 * opened directly with an intent. Because holders are recycled, bind runs many times per holder
 * and rebuilds listeners, adapters and WebView settings on each call.
 */
package io.velbetia.gamechanger.aggregate_latest_new.view_holders

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.aggregate_latest_new.AggregatedListener
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.AggregatedAdvertItemBinding
import io.velbetia.gamechanger.databinding.AggregatedFeaturedNewsBinding
import io.velbetia.gamechanger.databinding.AggregatedMatchItemBinding
import io.velbetia.gamechanger.databinding.AggregatedNewsHeaderBinding
import io.velbetia.gamechanger.databinding.AggregatedNewsHeroBinding
import io.velbetia.gamechanger.databinding.AggregatedNewsItemBinding
import io.velbetia.gamechanger.databinding.AggregatedPromoItemBinding
import io.velbetia.gamechanger.databinding.AggregatedSocialPostBinding
import io.velbetia.gamechanger.databinding.AggregatedStreamlineItemBinding
import io.velbetia.gamechanger.databinding.StreamPlayLatestLiveBinding
import io.velbetia.gamechanger.databinding.Videos2AggregatedLiveNowBinding
import io.velbetia.gamechanger.models.AttributesWrapper
import io.velbetia.gamechanger.models.SponsorLocation
import io.velbetia.gamechanger.models.adverts.Advert
import io.velbetia.gamechanger.models.aggregatedfeed.AggregatedFeedItemAttributes
import io.velbetia.gamechanger.models.match_centre.TeamDatum
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.stream_play.StreamFixture
import io.velbetia.gamechanger.utils.AnimUtil
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.versions.gamechanger.news.NewsHorizontalAdapter
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2EventNameAdapter
import org.json.JSONException

/**
 * Base for all feed rows. bind takes Any so one adapter can hold mixed item kinds, and each
 * subclass casts without checking, so a mismatched item fails with ClassCastException.
 */
abstract class AggregatedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Log tag shared by every nested holder, so all their log lines appear under the adapter's
     * name.
     */
    internal val TAG = "AggregatedLatestAdapter"

    abstract fun bind(item: Any)

    /**
     * Section header that expects a Pair of title text and an optional sponsor location.
     */
    class HeaderViewHolder(var binding: AggregatedNewsHeaderBinding, private val mCallback: AggregatedListener) : AggregatedItemViewHolder(binding.root) {

        override fun bind(item: Any) {
            // The generic types inside the Pair cannot be checked at runtime, and only the Pair
            // itself is, so wrong element types surface only where the elements are used.
            val (first, second) = item as Pair<String?, SponsorLocation?>
            binding.newsHeaderTitle.text = first
            binding.seeAllBtn.setOnClickListener { mCallback.NewsViewAll() }
            // Only the first sponsor of the location is shown. The container is made visible here
            // but nothing in bind hides it again, and each sponsor field is applied only when it
            // is present.
            second?.let {
                val sponsor = it.getSponsor(0)
                if (sponsor != null) {
                    binding.sponsorContainer.visibility = View.VISIBLE
                    if (sponsor.supportingText != null)
                        binding.sponsorSupportingText.text = sponsor.supportingText
                    if (sponsor.imageKey != null)
                        Glide.with(binding.root.context)
                            .load(GcApiUrls.IMAGE_HANDLER_URL + sponsor.imageKey)
                            .fitCenter().into(binding.sponsorLogo)
                    // The logo is clickable only when the sponsor has a link, which the listener
                    // receives as it is.
                    if (sponsor.link != null)
                        binding.sponsorLogo.setOnClickListener {
                            mCallback.SponsorClicked(sponsor.link)
                        }
                }
            }
        }
    }

    /**
     * Standard news row. The item is an AttributesWrapper whose attributes hold the feed item
     * fields, which are also exposed to the layout through data binding.
     */
    class AggregatedNewsViewHolder(private val binding: AggregatedNewsItemBinding, private val mCallback: AggregatedListener) : AggregatedItemViewHolder(binding.root) {

        override fun bind(item: Any) {
            val attributes = (item as AttributesWrapper<*>).attributes as AggregatedFeedItemAttributes?
            try {
                // A string resource acts as a switch: when it reads "elapsed" the date is shown as
                // time since publishing, otherwise as a formatted date. Null attributes throw at
                // the !! here, which the catch below logs, leaving the row's previous content in
                // place.
                if (binding.root.context.getString(R.string.news_date_format) == "elapsed") {
                    binding.newsItemDate.text = DateUtil.getTimeElapsed(attributes!!.publishedDateTime)
                } else {
                    binding.newsItemDate.text = DateUtil.formatNewsDate(attributes!!.publishedDateTime)
                }
                binding.news = attributes
                // The News passed on click is a minimal copy carrying only id, title and slug,
                // sent together with the image view.
                binding.root.setOnClickListener {
                    val news = News()
                    news.postID = attributes.postID
                    news.postTitle = attributes.postTitle
                    news.postSlug = attributes.postSlug
                    mCallback.onNewsItemClicked(binding.newsItemImage, news)
                }
            } catch (e: Exception) {
                // Any failure while binding is only logged at debug level, and the row is not
                // hidden.
                Log.d(TAG, "bind: $e")
            }
        }
    }

    /**
     * Large lead news row, bound straight from a News object rather than from a feed wrapper.
     */
    class NewsHeroViewHolder(private val binding: AggregatedNewsHeroBinding, private val mCallback: AggregatedListener) : AggregatedItemViewHolder(binding.root) {

        override fun bind(item: Any) {
            val news = item as News
            binding.newsItemDate.text = DateUtil.formatNewsDate(news.publishedDateTime)
            binding.newsItemTitle.text = news.postTitle
            binding.newsItemCategory.text= news.newsCategory

            // The image is loaded only when both imageData and its key are present. Otherwise the
            // view keeps whatever it last showed.
            if (news.imageData != null) {
                if (news.imageData?.key != null) {
                    Glide.with(binding.root.context)
                            .load(GcApiUrls.IMAGE_HANDLER_URL + news.imageData?.key)
                            .centerCrop().into(binding.newsItemImage)
                }
            }
            // Only the slug is copied into the News passed on click.
            binding.root.setOnClickListener {
                val newsFeed = News()
                newsFeed.postSlug = news.postSlug
                mCallback.onNewsItemClicked(binding.newsItemImage, newsFeed)
            }
        }
    }

    /**
     * Live stream banner for a StreamFixture. It uses the context passed in rather than the view's
     * own context.
     */
    class StreamplayLiveViewHolder(private val mContext: Context, private val binding: StreamPlayLatestLiveBinding, private val mCallback: AggregatedListener) : AggregatedItemViewHolder(binding.root) {

        override fun bind(item: Any) {
            val fixture = item as StreamFixture
            // getIdentifier returns 0 when no mipmap by that name exists in the package, so the TV
            // logo is optional per build and the layout's default stays in place otherwise.
            val logo = mContext.resources.getIdentifier("tv_logo_white", "mipmap", mContext.packageName)
            if (logo > 0)
                binding.latestLiveStreamTvLogo.setImageResource(logo)

            binding.latestLiveStreamText.text = fixture.name

            // A crest is shown when its team has a logo and hidden when the team exists without
            // one. A missing team leaves the crest's visibility as it was.
            if(fixture.homeTeam != null) {
                if (fixture.homeTeam.logo != null) {
                    binding.streamPlayHomeCrest.visibility = View.VISIBLE
                    Glide.with(mContext).load(fixture.homeTeam.logo).into(binding.streamPlayHomeCrest)
                }
                else binding.streamPlayHomeCrest.visibility = View.GONE
            }
            if(fixture.awayTeam != null) {
                if (fixture.awayTeam.logo != null) {
                    binding.streamPlayAwayCrest.visibility = View.VISIBLE
                    Glide.with(mContext).load(fixture.awayTeam.logo).into(binding.streamPlayAwayCrest)
                }
                else binding.streamPlayAwayCrest.visibility = View.GONE
            }

            // Scans every media entry for video and audio types to pick the button label. For
            // example, one video and one audio entry give "Watch/Listen", audio alone gives
            // "Listen", and neither gives "Live".
            var hasVideo = false
            var hasAudio = false
            for(md in fixture.mediaData) {
                if(md.mediaType == "video") hasVideo = true
                if(md.mediaType == "audio") hasAudio = true
            }

            val linkText = if(hasVideo && hasAudio) "Watch/Listen"
                    else if(hasVideo) "Watch"
                    else if(hasAudio) "Listen"
                    else "Live"
            binding.latestLiveStreamButton.setText(linkText)
            // Whatever the label, the tap goes to the same callback.
            binding.latestLiveStreamButton.setOnClickListener{ mCallback.onStreamplayLive() }

            // A fresh AnimUtil starts the shine effect on every bind.
            val animUtil = AnimUtil()
            animUtil.shineAnimation(mContext, binding.shine)
        }
    }

    /**
     * Live-now block for videos. The item is a list of Videos2Data, and only events that report
     * isLiveNow are listed.
     */
    class Videos2LiveEventViewHolder(val binding: Videos2AggregatedLiveNowBinding, val mCallback: AggregatedListener): AggregatedItemViewHolder(binding.root) {

        private val mContext = binding.root.context

        override fun bind(item: Any) {
            var events = item as List<Videos2Data>

            // Two boolean resources decide whether a logo is shown and which variant is used. The
            // branch requires a config with a non-null logoDarkKey even when the light key is then
            // chosen.
            if(mContext.resources.getBoolean(R.bool.videos2_live_now_show_logo)) {
                val conf = Videos2Manager.getInstance(mContext).videosProvider.config

                if (conf != null && conf.logoDarkKey != null) {
                    var key = if(mContext.resources.getBoolean(R.bool.videos2_use_logo_dark))
                            conf.logoDarkKey
                        else conf.logoLightKey


                    // A usable key swaps the text title for the logo image. With no key the title
                    // stays visible and only a warning is logged.
                    if (key != null && key.length > 0) {
                        Log.d(TAG, "bind: HERE!!!!")
                        Glide.with(mContext)
                            .load(GcApiUrls.IMAGE_HANDLER_URL + key)
                            .fitCenter().into(binding.logo)
                        binding.logo.visibility = View.VISIBLE
                        binding.title.visibility = View.GONE
                    } else {
                        Log.w(TAG, "logo key was empty or null: " + key)
                    }
                    // The brand name replaces the title text whenever it is present, even when the
                    // logo has already hidden the title.
                    if ((conf.brandName != null) && (conf.brandName.isNotEmpty())) {
                        binding.title.setText(conf.brandName)
                    }
                }
            }

            var liveNowEvents = ArrayList<Videos2Data>()

            // isLiveNow is evaluated with the context at bind time, so the filter reflects the
            // moment the row is bound.
            for(event in events) if(event.isLiveNow(mContext)) liveNowEvents.add(event)

            // With no live events the row collapses: besides GONE, zero-size layout params are set
            // so the row takes no room in the list. The else branch restores full width and
            // wrapped height, since a recycled holder may have been collapsed before.
            if(liveNowEvents.size == 0) {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0,0)
            } else {
                binding.root.visibility = View.VISIBLE
                binding.root.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
            // The inner list gets a new adapter and layout manager on each bind, and
            // suppressLayout then stops further layout and scroll requests on it.
            var adapter = Videos2EventNameAdapter(mContext, liveNowEvents)
            binding.events.setLayoutManager(LinearLayoutManager(mContext))
            binding.events.setAdapter(adapter)
            binding.events.suppressLayout(true)
            // Taps anywhere on the block go to the live-now callback, not to individual events.
            binding.root.setOnClickListener { mCallback.CalendarEventLiveNow() }
        }
    }

    /**
     * Horizontal carousel of featured news. The holder acts as the click listener for carousel
     * items.
     */
    class FeaturedNewsViewHolder(private val binding: AggregatedFeaturedNewsBinding, private val mCallback: AggregatedListener) : AggregatedItemViewHolder(binding.root), NewsHorizontalAdapter.HorizTabListener {

        /**
         * One snap helper per holder, reused across binds so that flung items settle centred.
         */
        private val snapHelper: SnapHelper = LinearSnapHelper()

        override fun bind(item: Any) {
            // The item must be a list of News, and a new adapter is built on each bind.
            val adapter = NewsHorizontalAdapter(binding.root.context, item as List<News>, this)
            // attachToRecyclerView throws IllegalStateException if the list already has an
            // OnFlingListener, and on rebind the snap helper is still attached, so it is
            // detached and the old listener is cleared first.
            snapHelper.attachToRecyclerView(null)
            binding.newsHorizontalRecycler.onFlingListener = null
            snapHelper.attachToRecyclerView(binding.newsHorizontalRecycler)

            binding.newsHorizontalRecycler.adapter = adapter
            // The layout manager is replaced on every bind, set to horizontal and not reversed.
            binding.newsHorizontalRecycler.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.newsHorizontalViewAll.setOnClickListener { mCallback.NewsViewAll() }
        }

        /**
         * Carousel item taps are forwarded unchanged, including a null item.
         */
        override fun onHorizontalItemClicked(v: View, item: News?) {
            mCallback.onNewsItemClicked(v, item)
        }
    }

    /**
     * Advert slot that loads the advert's mobile image and reports its URL on tap.
     */
    class AdvertViewHolder(private val mContext: Context, private val binding: AggregatedAdvertItemBinding, private val mCallback: AggregatedListener) : AggregatedItemViewHolder(binding.root) {

        override fun bind(item: Any) {
            val advert = (item as Advert).advertData

            // With no advertData, nothing is bound and no click listener is set in this call.
            if (advert != null) {
                // The chain images.mobile.key is read without null checks, so it must be present.
                Glide.with(mContext)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + advert.images.mobile.key)
                    .into(binding.advertSlotImage)

                itemView.setOnClickListener {
                    mCallback.onAdvertClicked(advert.url)
                }
            }
        }
    }

    /**
     * Social media embed shown in a WebView. The item is an AttributesWrapper whose content holds
     * the platform type and its HTML.
     */
    class SocialPostViewHolder(private val binding: AggregatedSocialPostBinding, private val mCallback: AggregatedListener, private val mActivity: FragmentActivity) : AggregatedItemViewHolder(binding.root) {

        override fun bind(item: Any) {
            val html: String?
            val aggregatedItem = item as AttributesWrapper<*>

            // The WebView is reconfigured on every bind with JavaScript, DOM storage and database
            // enabled. Cookies are accepted through the shared CookieManager instance, which
            // applies to the whole process.
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.webViewClient = WebViewClient()
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.databaseEnabled = true
            binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
            CookieManager.getInstance().setAcceptCookie(true)
            // This client replaces the plain one set just above and takes over navigation
            // requests.
            binding.webView.webViewClient = object : WebViewClient() {
                // Each navigation the page starts is handed to the system as an ACTION_VIEW
                // intent, and returning true keeps the WebView itself on the embed. The callback
                // fires only after an activity was started; with no handler the link is just
                // logged.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val openLink = Intent(Intent.ACTION_VIEW, request?.getUrl())
                    try {
                        binding.root.context.startActivity(openLink)
                        mCallback.socialLinkOpened()
                    } catch (e: ActivityNotFoundException) {
                        Log.w(TAG, "no app to open link: $e")
                    }
                    return true
                }
            }

            var type: String? = null

            // The platform type picks the logo and line colours before the content is loaded.
            type = (aggregatedItem.attributes as AggregatedFeedItemAttributes?)?.content?.socialMediaType
            setLogo(type);

            // Each platform loads its HTML under a different base URL, which sets the origin the
            // page runs with and how its relative URLs resolve. For twitter, tiktok and instagram
            // the HTML must not be null, because the !! throws otherwise. Unknown types load
            // nothing.
            when ((aggregatedItem.attributes as AggregatedFeedItemAttributes?)?.content?.socialMediaType)
            {
                "twitter" -> {
                    html = (aggregatedItem.attributes as AggregatedFeedItemAttributes?)?.content?.html
                    binding.webView.loadDataWithBaseURL("https://twitter.com",
                        html!!, "text/html",
                        Charsets.UTF_8.name(), null)
                }

                "facebook" -> {
                    // Once laid out, size the embedded iframe to the view's width, keeping its aspect ratio
                    binding.root.post {
                        // dpHeight holds the view's width in dp: a root 1080 px wide at density
                        // 3.0 gives 360.
                        val density = binding.root.context.resources.displayMetrics.density
                        val dpHeight = binding.root.width / density
                        val iframeWidth = extractDimen((aggregatedItem.attributes as AggregatedFeedItemAttributes?)?.content?.html, "width")
                        val iframeHeight = extractDimen((aggregatedItem.attributes as AggregatedFeedItemAttributes?)?.content?.html, "height")

                        // Without both sizes, only the shared stylesheet from the app assets is
                        // applied.
                        var facebookPostStyle: String =
                            "<head><link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" />"

                        // With both iframe sizes found, the iframe is forced to the view width and
                        // a scaled height. For example, width 500 and height 300 give a ratio of
                        // 0.6, so a view 360 wide gets an iframe 360 by 216.
                        if(iframeWidth != null && iframeHeight != null) {
                            val aspectRatio = iframeHeight / iframeWidth
                            Log.d(TAG, "bind:aspectRatio $aspectRatio")
                            facebookPostStyle = "<head><link rel=\"stylesheet\" href=\"file:///android_asset/news_article.css\" />" +
                                    "<style> iframe {\n                                width: ${dpHeight}px !important;\n                                height: ${aspectRatio * dpHeight}px !important;\n                            } </style>"
                        }

                        // The raw embed HTML is placed in the body after the head built above.
                        facebookPostStyle += "</head>" + "<body>" + (aggregatedItem.attributes as AggregatedFeedItemAttributes?)?.content?.html + "</body>"
                        binding.webView.loadDataWithBaseURL("null",
                            facebookPostStyle, "text/html",
                            Charsets.UTF_8.name(), null)
                    }
                }

                "tiktok" -> {
                    html = (aggregatedItem.attributes as AggregatedFeedItemAttributes?)?.content?.html
                    binding.webView.loadDataWithBaseURL("null",
                        html!!, "text/html",
                        Charsets.UTF_8.name(), null)
                }

                "instagram" -> {
                    html = (aggregatedItem.attributes as AggregatedFeedItemAttributes?)?.content?.html
                    binding.webView.loadDataWithBaseURL("http://localhost/",
                        html!!, "text/html",
                        Charsets.UTF_8.name(), null)
                }

                else -> {}
            }
        }

        /**
         * Returns the digits of the first matching attribute as a number, so width="500" yields
         * 500.0. Null HTML or no match returns null.
         */
        fun extractDimen(iframeCode: String?, dimen: String): Double? {
            Log.d(TAG, "extractDimen: ")
            // The attribute name may have spaces around the equals sign, and the value is taken
            // lazily up to the next double quote.
            val dimenRegex = Regex("${dimen}\\s*=\\s*\"(.+?)\"")
            val matchResult = iframeCode?.let { dimenRegex.findAll(it) }
            matchResult?.forEach { match ->
                if (match.value.contains(dimen)) {
                    val value = match.value
                    val filteredValue = value.filter { it.isDigit() }
                    return filteredValue.toDoubleOrNull()
                }
            }
            return null
        }

        /**
         * Sets the platform logo and the matching colour of both side lines. An unrecognised or
         * null type leaves both as they were.
         */
        private fun setLogo(socialMediaType: String?) {
            when (socialMediaType) {
                "twitter" -> {
                    binding.socialLogo.setImageResource(R.drawable.twitter_logo)

                    binding.socialLineLeft.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.twitter_line_color))
                    binding.socialLineRight.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.twitter_line_color))
                }
                "facebook" -> {
                    binding.socialLogo.setImageResource(R.drawable.facebook_logo)

                    binding.socialLineLeft.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.facebook_line_color))
                    binding.socialLineRight.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.facebook_line_color))
                }
                "instagram" -> {
                    binding.socialLogo.setImageResource(R.drawable.instagram_logo)

                    binding.socialLineLeft.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.instagram_line_color))
                    binding.socialLineRight.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.instagram_line_color))
                }
                "tiktok" -> {
                    binding.socialLogo.setImageResource(R.drawable.tiktok_logo)

                    binding.socialLineLeft.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.tiktok_line_color))
                    binding.socialLineRight.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.tiktok_line_color))
                }

                else -> {}
            }
        }
    }

    /**
     * Match result row. It expects attributes whose matchData holds the home team at index 0 and
     * the away team at index 1.
     */
    class MatchViewHolder(private val binding: AggregatedMatchItemBinding, private val mCallback: AggregatedListener) : AggregatedItemViewHolder(binding.root) {

        /**
         * Prefers the short team name, and throws when both names are null.
         */
        fun getTeamName(teamDatum: TeamDatum): String {
            return if (teamDatum.shortTeamName!= null) teamDatum.shortTeamName!! else teamDatum.teamName!!
        }

        override fun bind(item: Any) {
            val aggregatedItem = (item as AttributesWrapper<*>).attributes

            val matchData = (aggregatedItem as AggregatedFeedItemAttributes).matchData

            // With no matchData the row is left unbound. teamData needs at least two entries, or
            // the index reads throw.
            if(matchData != null) {
                binding.aggMatchHomeScore.text = matchData.teamData[0].score

                binding.aggMatchAwayScore.text = matchData.teamData[1].score

                Log.d(TAG, "aggMatchHomeScore: ${matchData.teamData[0].score}")

                Log.d(TAG, "aggMatchAwayScore: ${matchData.teamData[1].score}")

                binding.matchVsText.text = binding.matchVsText.context.getString(
                    R.string.team_vs_team,
                    getTeamName(matchData.teamData[0]),
                    getTeamName(matchData.teamData[1])
                )

                // Glide replaces an earlier request on the same view, so when a custom crest
                // exists it is loaded last and wins over the standard crest.
                if(matchData.teamData[0].teamCrest != null) {
                    Glide.with(binding.root.context).load(GcApiUrls.IMAGE_HANDLER_URL + matchData.teamData[0].teamCrest).fitCenter().into(binding.aggMatchHomeCrest)
                }

                if(matchData.teamData[1].teamCrest != null) {
                    Glide.with(binding.root.context).load(GcApiUrls.IMAGE_HANDLER_URL + matchData.teamData[1].teamCrest).fitCenter().into(binding.aggMatchAwayCrest)
                }

                // Custom crest keys get a .png suffix appended, unlike the standard ones.
                if(matchData.teamData[0].teamCrestCustom != null) {
                    Glide.with(binding.root.context).load(GcApiUrls.IMAGE_HANDLER_URL + matchData.teamData[0].teamCrestCustom + ".png").fitCenter().into(binding.aggMatchHomeCrest)
                }

                if(matchData.teamData[1].teamCrestCustom != null) {
                    Glide.with(binding.root.context).load(GcApiUrls.IMAGE_HANDLER_URL + matchData.teamData[1].teamCrestCustom + ".png").fitCenter().into(binding.aggMatchAwayCrest)
                }

                // The background image is optional per build, since a 0 from getIdentifier means
                // no such mipmap exists.
                val matchBgId = binding.root.context.resources.getIdentifier("match_item_background", "mipmap", binding.root.context.packageName)
                if(matchBgId > 0)
                    binding.container.setBackgroundResource(matchBgId)

                // The whole matchData is passed on tap, not just an id.
                binding.aggMatchButton.setOnClickListener { mCallback.onMatchItemClicked(matchData) }
            }
        }
    }

    /**
     * Video row whose views are fetched by id once at construction rather than through the binding
     * fields.
     */
    class StreamlineVidViewHolder(var binding: AggregatedStreamlineItemBinding, val mCallback: AggregatedListener) : AggregatedItemViewHolder(binding.root) {
        private val duration: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.video_item_duration)
        private val image: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.video_item_image)
        private val icon: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.video_item_icon)
        private val title: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.video_item_title)
        /**
         * Holds the last bound attributes. The click listener instead uses the stream id copied at
         * bind time.
         */
        private var aggregatedFeedItem: AggregatedFeedItemAttributes? = null

        override fun bind(item: Any) {
            aggregatedFeedItem = (item as AttributesWrapper<*>).attributes as AggregatedFeedItemAttributes?

            try {
                title.text = aggregatedFeedItem?.content?.title
                Log.d(TAG, "StreamVidViewHolder: ${aggregatedFeedItem?.content?.title}")
                Log.d(TAG, "StreamVidViewHolder: ${aggregatedFeedItem?.content?.streamID}")
                // bind needs non-null attributes. Otherwise the !! here throws
                // NullPointerException, which the JSONException catch does not take, so it
                // propagates out of bind.
                if (aggregatedFeedItem!!.imageData != null) {
                    if (aggregatedFeedItem!!.imageData?.key != null) {
                        Glide.with(binding.root.context)
                            .load(GcApiUrls.IMAGE_HANDLER_URL + aggregatedFeedItem!!.imageData?.key)
                            .into(image)
                    }
                }

                val streamVidUrl = aggregatedFeedItem?.content?.streamID
                // The stream id is passed to the callback as it is, possibly null.
                binding.root.setOnClickListener { mCallback.onStreamlineItemClicked(streamVidUrl) }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Promo row whose attributes go to the layout's promo data-binding variable.
     */
    class PromoViewHolder(private val binding: AggregatedPromoItemBinding, private val mCallback: AggregatedListener) : AggregatedItemViewHolder(binding.root) {

        override fun bind(item: Any) {
            val attributeWrapper = item as AttributesWrapper<*>

            binding.promo = attributeWrapper.attributes as AggregatedFeedItemAttributes?
            binding.root.setOnClickListener {
                // The attributes are cast as non-null here, so null attributes throw at click time
                // rather than during bind.
                mCallback.onPromoItemClicked(attributeWrapper.attributes as AggregatedFeedItemAttributes)
            }
        }
    }
}
