/*
 * Maps a mixed list of paged feed items (strings, wrapped feed records, integer sentinels,
 * adverts, fixtures, news, lists, pairs and triples) to layout resource ids, and builds a matching
 * view holder for each id. Paging calls getItemViewType, which passes each loaded item through
 * getItemType (and getListType for lists). The returned layout id is then the view type that
 * onCreateViewHolder switches on to inflate a binding and wrap it in a holder. onBindViewHolder
 * hands the item back to the holder, and the nested DiffUtil decides which items survive a page
 * refresh.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.aggregate_latest_new.AggregatedListener
import io.velbetia.gamechanger.aggregate_latest_new.view_holders.AggregatedCondensedMatchItem
import io.velbetia.gamechanger.aggregate_latest_new.view_holders.AggregatedItemViewHolder
import io.velbetia.gamechanger.aggregate_latest_new.view_holders.FeaturedMatchViewHolder
import io.velbetia.gamechanger.aggregate_latest_new.view_holders.StreamVidViewHolder
import io.velbetia.gamechanger.crm.banner.CrmBannerViewHolder
import io.velbetia.gamechanger.databinding.AggregatedAdvertItemBinding
import io.velbetia.gamechanger.databinding.AggregatedCondensedMatchItemBinding
import io.velbetia.gamechanger.databinding.AggregatedFeaturedMatchBinding
import io.velbetia.gamechanger.databinding.AggregatedFeaturedNewsBinding
import io.velbetia.gamechanger.databinding.AggregatedMatchItemBinding
import io.velbetia.gamechanger.databinding.AggregatedNewsHeaderBinding
import io.velbetia.gamechanger.databinding.AggregatedNewsHeroBinding
import io.velbetia.gamechanger.databinding.AggregatedNewsItemBinding
import io.velbetia.gamechanger.databinding.AggregatedPromoItemBinding
import io.velbetia.gamechanger.databinding.AggregatedShimmerItemBinding
import io.velbetia.gamechanger.databinding.AggregatedSocialPostBinding
import io.velbetia.gamechanger.databinding.AggregatedStreamPlayBinding
import io.velbetia.gamechanger.databinding.AggregatedStreamlineItemBinding
import io.velbetia.gamechanger.databinding.AggregatedVideoItemBinding
import io.velbetia.gamechanger.databinding.CrmBannerBinding
import io.velbetia.gamechanger.databinding.LatestHeaderCustomBinding
import io.velbetia.gamechanger.databinding.MatchDayTakeoverItemBinding
import io.velbetia.gamechanger.databinding.StreamPlayLatestLiveBinding
import io.velbetia.gamechanger.databinding.Videos2AggregatedLiveNowBinding
import io.velbetia.gamechanger.latest_header.LastestHeaderCustomViewHolder
import io.velbetia.gamechanger.models.AggregatedFeedItem
import io.velbetia.gamechanger.models.AttributesWrapper
import io.velbetia.gamechanger.models.adverts.Advert
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.models.stream_play.MediaDatum
import io.velbetia.gamechanger.models.stream_play.StreamFixture
import io.velbetia.gamechanger.models.stream_play.StreamPlayFeed
import io.velbetia.gamechanger.paging.MatchDayTakeOverVH
import io.velbetia.gamechanger.versions.efc.videos.EFC_StreamPlayAdapter
import io.velbetia.gamechanger.videos2.models.Videos2Data

/**
 * The context is used for inflation, for reading a resource flag, and as the activity that social
 * post holders need. The fragment and fragmentActivity are passed only to the custom header
 * holder. mCallback is handed to most holders so their clicks reach the listener.
 */
class AggregatedLatestAdapter(
    val context: Context,
    val fragment: Fragment,
    val mCallback: AggregatedListener,
    val fragmentActivity: FragmentActivity?
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(DiffUtil()) {

    /**
     * The viewType here is a layout resource id produced by getItemType. A view type with no
     * branch below, including -1 and the social, TikTok and Instagram layouts, falls to the final
     * branch and gets a news item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.aggregated_shimmer_item -> {
                val binding = AggregatedShimmerItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedShimmerViewHolder(binding)
            }

            R.layout.aggregated_social_post -> {
                val binding = AggregatedSocialPostBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The cast means the adapter's context must be a MainActivity when a social post
                // row is created, or this throws ClassCastException.
                AggregatedItemViewHolder.SocialPostViewHolder(
                    binding,
                    mCallback,
                    context as MainActivity
                )
            }

            R.layout.aggregated_streamline_item -> {
                val binding = AggregatedStreamlineItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.StreamlineVidViewHolder(binding, mCallback)
            }

            R.layout.aggregated_video_item -> {
                val binding = AggregatedVideoItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                StreamVidViewHolder(binding, mCallback)
            }

            R.layout.aggregated_match_item -> {
                val binding = AggregatedMatchItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.MatchViewHolder(binding, mCallback)
            }

            R.layout.aggregated_news_item -> {
                val binding = AggregatedNewsItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.AggregatedNewsViewHolder(binding, mCallback)
            }

            R.layout.aggregated_advert_item -> {
                val binding = AggregatedAdvertItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.AdvertViewHolder(context, binding, mCallback)
            }

            R.layout.aggregated_promo_item -> {
                val binding = AggregatedPromoItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.PromoViewHolder(binding, mCallback)
            }

            R.layout.aggregated_stream_play -> {
                val binding = AggregatedStreamPlayBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                StreamPlayViewHolder(binding, mCallback)
            }

            R.layout.videos2_aggregated_live_now -> {
                val binding = Videos2AggregatedLiveNowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.Videos2LiveEventViewHolder(binding, mCallback)
            }

            R.layout.aggregated_featured_news -> {
                val binding = AggregatedFeaturedNewsBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.FeaturedNewsViewHolder(binding, mCallback)
            }

            R.layout.aggregated_news_hero -> {
                val binding = AggregatedNewsHeroBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.NewsHeroViewHolder(binding, mCallback)
            }

            R.layout.aggregated_featured_match -> {
                val binding = AggregatedFeaturedMatchBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                FeaturedMatchViewHolder(binding, mCallback)
            }

            R.layout.aggregated_condensed_match_item -> {
                val binding = AggregatedCondensedMatchItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedCondensedMatchItem(binding)
            }

            R.layout.aggregated_news_header -> {
                val binding = AggregatedNewsHeaderBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.HeaderViewHolder(binding, mCallback)
            }

            R.layout.stream_play_latest_live -> {
                val binding = StreamPlayLatestLiveBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.StreamplayLiveViewHolder(context, binding, mCallback)
            }

            R.layout.latest_header_custom -> {
                val binding = LatestHeaderCustomBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Unlike the other holders, this one gets the fragment and activity instead of the
                // listener.
                LastestHeaderCustomViewHolder(binding, fragment, fragmentActivity)
            }

            R.layout.crm_banner -> {
                val binding = CrmBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CrmBannerViewHolder(binding)
            }

            R.layout.match_day_takeover_item -> {
                val binding =
                    MatchDayTakeoverItemBinding.inflate(LayoutInflater.from(context), parent, false)
                // This holder takes the inflated root view and the context rather than the binding
                // itself.
                MatchDayTakeOverVH(binding.root, context)
            }

            else -> {
                // Fallback for view types without their own branch, so every view type gets a
                // holder and none is left null.
                val binding = AggregatedNewsItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                AggregatedItemViewHolder.AggregatedNewsViewHolder(binding, mCallback)
            }
        }
    }

    /**
     * A null item, such as a page slot not loaded yet, is not bound at all. Only
     * AggregatedItemViewHolder and CrmBannerViewHolder instances receive the item; holders of any
     * other type are left as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            if (holder is AggregatedItemViewHolder) {
                holder.bind(item)
            } else if (holder is CrmBannerViewHolder) {
                holder.bind(item)
            }
        }
    }

    /**
     * Returns the layout id used as the view type, or -1 when the position is out of range, the
     * item is still null, or paging throws while reading it.
     */
    override fun getItemViewType(position: Int): Int {
        // The range check and the catch both guard getItem, so a stale position asked for during a
        // list update yields -1 instead of crashing.
        return if (position in 0 until itemCount) {
            try {
                getItem(position)?.let { getItemType(it) } ?: -1
            } catch (e: IndexOutOfBoundsException) {
                -1
            }
        } else {
            -1
        }
    }

    /**
     * Branch order matters because the checks are type tests on Any. For example, an Int sentinel
     * 2 skips the String and wrapper tests and returns latest_header_custom. An object matching no
     * branch returns -1.
     */
    private fun getItemType(item: Any): Int {
        return when (item) {
            is String -> {
                // Plain strings are matched by substring in this order, so a string containing
                // both TIKTOK and INSTAGRAM is treated as TikTok. Any string with none of the
                // three markers is shown as a Twitter post.
                if (item.contains("TIKTOK")) {
                    R.layout.aggregated_tiktok
                } else if (item.contains("INSTAGRAM")) {
                    R.layout.aggregated_instagram_post
                } else if (item.contains("FACEBOOK")) {
                    R.layout.aggregated_facebook_post
                } else {
                    R.layout.aggregated_twitter_post
                }
            }

            is AttributesWrapper<*> -> {
                // Wrapped feed records are keyed by their type string; an unknown type gives -1
                // and so the fallback news holder.
                when (item.type) {
                    "aggregated-feed-instagramTemp" -> R.layout.aggregated_instagram
                    "aggregated-feed-twitterTemp" -> R.layout.aggregated_twitter
                    "aggregated-feed-socialMediaEmbed" -> R.layout.aggregated_social_post
                    "aggregated-feed-news" -> R.layout.aggregated_news_item
                    "aggregated-feed-streamVid" -> R.layout.aggregated_video_item
                    "aggregated-feed-match" -> R.layout.aggregated_match_item
                    "aggregated-feed-promo" -> R.layout.aggregated_promo_item
                    "aggregated-feed-streamlineVid" -> R.layout.aggregated_streamline_item
                    else -> -1
                }
            }

            is Int -> {
                // Integers are sentinel items placed in the data, compared by value against the
                // companion constants. For example, 3 maps to crm_banner and 4 maps to -1.
                if (item == AGGREGATED_SHIMMER_ITEM) {
                    R.layout.aggregated_shimmer_item
                } else if (item == LATEST_HEADER_CUSTOM) {
                    R.layout.latest_header_custom
                } else if (item == CRM_BANNER) {
                    R.layout.crm_banner
                } else {
                    -1
                }
            }

            is Advert -> {
                R.layout.aggregated_advert_item
            }

            is StreamPlayFeed -> {
                R.layout.aggregated_stream_play
            }

            is List<*> -> {
                // A list is classified by its first element only; see getListType.
                getListType(item)
            }

            is News -> {
                R.layout.aggregated_news_hero
            }

            is Fixture -> {
                // A bool resource picks the fixture layout, so the condensed or full
                // featured-match holder is chosen per build configuration without changing the
                // data.
                if (context.resources.getBoolean(R.bool.condensed_match_hero_enabled)) {
                    R.layout.aggregated_condensed_match_item
                } else {
                    R.layout.aggregated_featured_match
                }
            }

            is Triple<*, *, *> -> {
                // Any Triple, whatever its contents, becomes the match day takeover row.
                R.layout.match_day_takeover_item
            }

            is Pair<*, *> -> {
                // The first value is compared as text with FEATURED_MATCH. A Pair with any other
                // first value is treated as a news section header.
                if (item.first.toString() == FEATURED_MATCH) {
                    R.layout.aggregated_featured_match
                } else {
                    R.layout.aggregated_news_header
                }
            }

            is StreamFixture -> {
                R.layout.stream_play_latest_live
            }

            else -> {
                -1
            }
        }
    }

    /**
     * Shows a loading placeholder whose look comes entirely from its layout, so binding has
     * nothing to set.
     */
    class AggregatedShimmerViewHolder(var binding: AggregatedShimmerItemBinding) :
        AggregatedItemViewHolder(binding.root) {
        override fun bind(item: Any) {
        }
    }

    /**
     * Hosts a horizontal carousel of stream fixtures and acts as the click listener for that inner
     * adapter, passing listen and locked events on to the feed listener.
     */
    private class StreamPlayViewHolder(
        private var binding: AggregatedStreamPlayBinding,
        private val mCallback: AggregatedListener
    ) : AggregatedItemViewHolder(binding.root), EFC_StreamPlayAdapter.ClickListener {
        override fun streamFixtureWatch(
            streamFixture: StreamFixture,
            item: MediaDatum,
            kSession: String
        ) {
        }

        /**
         * Passes the fixture, media item and session string through unchanged.
         */
        override fun streamFixtureListen(
            streamFixture: StreamFixture,
            item: MediaDatum,
            kSession: String
        ) {
            mCallback.onStreamPlayListen(streamFixture, item, kSession)
        }

        override fun streamLocked() {
            mCallback.onStreamLocked()
        }

        /**
         * One snap helper per holder, reused across binds of the same recycler.
         */
        private val snapHelper: SnapHelper = LinearSnapHelper()

        /**
         * The item must be a StreamPlayFeed, which holds for rows created by this holder's view
         * type; any other item would throw ClassCastException on this cast.
         */
        override fun bind(item: Any) {
            val streamPlay = item as StreamPlayFeed
            // A new inner adapter and layout manager are built on every bind, so a recycled holder
            // shows only the fixtures of the feed it was last bound to.
            val adapter = EFC_StreamPlayAdapter(binding.root.context, streamPlay.streamFixtures, this)
            val streamPlayLayoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

            // The holder's single snap helper is attached once; a rebind to the same recycler
            // changes nothing, so it stays the fling listener.
            snapHelper.attachToRecyclerView(binding.streamPlayRecycler)

            binding.streamPlayRecycler.adapter = adapter
            binding.streamPlayRecycler.layoutManager = streamPlayLayoutManager

            val indicator = binding.indicator
            // The page indicator appears only when there is more than one fixture to swipe
            // between. For example, two fixtures show it and one hides it.
            if (streamPlay.streamFixtures.count() > 1) {
                indicator.visibility = View.VISIBLE
                indicator.attachToRecyclerView(binding.streamPlayRecycler)

            } else {
                indicator.visibility = View.GONE
            }
        }
    }

    /**
     * Item identity rules used by the paging adapter when new data arrives.
     */
    class DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {

        /**
         * Feed items match by agcID and integer sentinels by value. Any other pair, including two
         * equal adverts or mixed types, counts as different items, so those rows are removed and
         * re-inserted on each refresh instead of updated in place.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is AggregatedFeedItem && newItem is AggregatedFeedItem) {
                newItem.agcID == oldItem.agcID
            } else if (oldItem is Int && newItem is Int) {
                oldItem == newItem
            } else {
                false
            }
        }

        /**
         * Only the title is compared for feed items, so a change in any other field keeps the old
         * row content without a rebind.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is AggregatedFeedItem && newItem is AggregatedFeedItem) {
                newItem.title == oldItem.title
            } else if (oldItem is Int && newItem is Int) {
                oldItem == newItem
            } else {
                false
            }
        }

    }

    /**
     * The first element decides the layout: a Videos2Data element gives the live-now row. An empty
     * list, or a list starting with anything else, gives the featured news row.
     */
    private fun getListType(item: List<*>): Int {
        return if (item.firstOrNull() is Videos2Data) {
            R.layout.videos2_aggregated_live_now
        } else {
            R.layout.aggregated_featured_news
        }
    }

    /**
     * These constants are values stored in the paged data itself, not view types; getItemType
     * turns them into layout ids.
     */
    companion object {
        /**
         * The integers 1 to 3 are compared by equality in getItemType and DiffUtil, so two
         * sentinels with the same value count as the same item.
         */
        val AGGREGATED_SHIMMER_ITEM = 1
        val LATEST_HEADER_CUSTOM = 2
        val CRM_BANNER = 3
        /**
         * Compared against the text form of a Pair's first value to choose the featured match
         * layout.
         */
        val FEATURED_MATCH = "FEATURED_MATCH"
    }
}
