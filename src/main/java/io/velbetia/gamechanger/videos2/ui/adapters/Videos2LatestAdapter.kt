/*
 * Feeds a RecyclerView with a mixed list of hero, carousel, category, spotlight, schedule, link,
 * promo, header and banner rows, appended one at a time by typed add methods. Each add call puts
 * the row's payload into data and a matching type code into dataTypes at the same index, so
 * getItemViewType can read the code back by position. onCreateViewHolder turns that code into an
 * inflated binding and view holder, and onBindViewHolder picks the payload cast from the holder's
 * class. The live schedule, horizontal schedule and live-now rows read the shared calendarData
 * list instead of their own slot. addLiveSchedule seeds that list, and updateLiveSchedule refills
 * it in place and asks every live-related row to rebind.
 */
package io.velbetia.gamechanger.videos2.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import io.velbetia.gamechanger.crm.banner.CrmBannerViewHolder
import io.velbetia.gamechanger.databinding.CrmBannerBinding
import io.velbetia.gamechanger.databinding.Videos2AggregatedLiveNowBinding
import io.velbetia.gamechanger.databinding.Videos2LatestCarouselBinding
import io.velbetia.gamechanger.databinding.Videos2LatestCategoriesBinding
import io.velbetia.gamechanger.databinding.Videos2LatestContentWidgetBinding
import io.velbetia.gamechanger.databinding.Videos2LatestHeaderBinding
import io.velbetia.gamechanger.databinding.Videos2LatestHeroBinding
import io.velbetia.gamechanger.databinding.Videos2LatestHeroCarouselBinding
import io.velbetia.gamechanger.databinding.Videos2LatestHeroCinematicBinding
import io.velbetia.gamechanger.databinding.Videos2LatestHeroGenericBinding
import io.velbetia.gamechanger.databinding.Videos2LatestHeroMultipurposeBinding
import io.velbetia.gamechanger.databinding.Videos2LatestHeroSingleBinding
import io.velbetia.gamechanger.databinding.Videos2LatestHeroTextFriendlyBinding
import io.velbetia.gamechanger.databinding.Videos2LatestLinkBinding
import io.velbetia.gamechanger.databinding.Videos2LatestLiveScheduleBinding
import io.velbetia.gamechanger.databinding.Videos2LatestMatchCarouselBinding
import io.velbetia.gamechanger.databinding.Videos2LatestPlayerCarouselBinding
import io.velbetia.gamechanger.databinding.Videos2LatestPromoBinding
import io.velbetia.gamechanger.databinding.Videos2LatestSpotlightBinding
import io.velbetia.gamechanger.databinding.Videos2LiveScheduleHorizontalBinding
import io.velbetia.gamechanger.models.PlayerNew
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.news.WidgetContent
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.videos2.LatestAdapterViewholderCallback
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2Collection
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent
import io.velbetia.gamechanger.videos2.models.Videos2Link
import io.velbetia.gamechanger.videos2.ui.view_holders.AggregatedLiveNowViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestCarouselViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestCategoriesViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestContentWidgetViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestHeaderViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestLinkViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestLiveScheduleViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestMatchCarouselViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestPromoViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestSpotlightViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.Videos2LiveScheduleHorizontalViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroCarouselViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroCinematicViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroGenericViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroMultipurposeViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroSingleVideoViewHolder
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroTextFriendly
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero.LatestHeroViewHolder
import io.velbetia.gamechanger.videos2.widgets.players.LatestPlayerCarouselViewHolder

import org.json.JSONObject

/**
 * mActivity goes to every view holder except CrmBannerViewHolder, and mCallback goes to most of
 * them directly. The two live-schedule rows reach mCallback only through internalCallback.
 */
class Videos2LatestAdapter(
    private val mCallback: Videos2LatestAdapter.ClickListener,
    private val mActivity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used only by the log line in updateLiveSchedule.
     */
    private val TAG = "Videos2LatestAdapter"

    /**
     * Holds one payload per row, of mixed types: Videos2HeroContent, WidgetContent, Videos2Link, a
     * List<Videos2Data>, or a String (a banner placement ID or the header placeholder). Index i
     * here pairs with dataTypes[i].
     */
    private val data: MutableList<Any> = ArrayList()
    /**
     * Grows in step with data, because every add method appends to both lists. Nothing here
     * removes rows, so the two sizes stay equal.
     */
    private val dataTypes: MutableList<Int> = ArrayList()

    /**
     * Shared by every schedule-style row at bind time. It starts empty, so such a row bound before
     * any schedule data arrives gets an empty list.
     */
    private var calendarData: MutableList<Videos2Data> = mutableListOf()

    /**
     * Every add method follows the same pattern: append the payload, append its type code, then
     * notify at the new last index. With three rows already present, the new row lands at index 3
     * and notifyItemInserted(3) is sent.
     */
    fun addHeroTextFriendly(heroContent: Videos2HeroContent) {
        data.add(heroContent)
        dataTypes.add(TYPE_HERO_TEXT_FRIENDLY)
        notifyItemInserted(data.size - 1)
    }

    fun addHeroCarousel(heroContent: Videos2HeroContent) {
        data.add(heroContent)
        dataTypes.add(TYPE_HERO_CAROUSEL)
        notifyItemInserted(data.size - 1)
    }

    fun addHeroMultipurpose(heroContent: Videos2HeroContent) {
        data.add(heroContent)
        dataTypes.add(TYPE_HERO_MULTIPURPOSE)
        notifyItemInserted(data.size - 1)
    }

    fun addHeroCinematic(heroContent: Videos2HeroContent) {
        data.add(heroContent)
        dataTypes.add(TYPE_HERO_CINEMATIC)
        notifyItemInserted(data.size - 1)
    }

    fun addHeroSingleVideo(heroContent: Videos2HeroContent) {
        data.add(heroContent)
        dataTypes.add(TYPE_HERO_SINGLE_VIDEO)
        notifyItemInserted(data.size - 1)
    }

    fun addHeroGeneric(heroContent: Videos2HeroContent) {
        data.add(heroContent)
        dataTypes.add(TYPE_HERO_GENERIC)
        notifyItemInserted(data.size - 1)
    }

    /**
     * A live hero is drawn by the plain hero holder with this Videos2HeroContent.
     * updateLiveSchedule rebinds it as well, even though its payload does not change there.
     */
    fun addHeroLive(heroContent: Videos2HeroContent) {
        data.add(heroContent)
        dataTypes.add(TYPE_HERO_LIVE)
        notifyItemInserted(data.size - 1)
    }

    /**
     * Drawn by the same plain hero holder as the live hero, and also rebound by
     * updateLiveSchedule.
     */
    fun addNextLiveMatch(heroContent: Videos2HeroContent) {
        data.add(heroContent)
        dataTypes.add(TYPE_NEXT_LIVE_MATCH)
        notifyItemInserted(data.size - 1)
    }

    fun addCarousel(content: WidgetContent) {
        data.add(content)
        dataTypes.add(TYPE_CAROUSEL)
        notifyItemInserted(data.size - 1)
    }

    /**
     * The payload is the placement ID string itself, which onBindViewHolder hands to
     * CrmBannerViewHolder.
     */
    fun addBanner(placementID: String) {
        data.add(placementID)
        dataTypes.add(TYPE_CRM_BANNER)
        notifyItemInserted(data.size - 1)
    }

    fun addCategories(content: WidgetContent) {
        data.add(content)
        dataTypes.add(TYPE_CATEGORIES)
        notifyItemInserted(data.size - 1)
    }

    fun addSpotlight(content: WidgetContent) {
        data.add(content)
        dataTypes.add(TYPE_SPOTLIGHT)
        notifyItemInserted(data.size - 1)
    }

    /**
     * The WidgetContent fills this row's slot, while the schedule list replaces calendarData for
     * all rows that read it.
     */
    fun addLiveSchedule(content: WidgetContent, data: List<Videos2Data>) {
        // toMutableList makes a new list, so later changes to the caller's list do not reach
        // calendarData.
        calendarData = data.toMutableList()

        // The parameter named data shadows the field here, so this.data is needed to reach the row
        // list.
        this.data.add(content)
        dataTypes.add(TYPE_LIVE_SCHEDULE)
        notifyItemInserted(this.data.size - 1)
    }

    /**
     * The given list is stored only to keep data and dataTypes aligned. The holder is bound with
     * calendarData, not with this stored list.
     */
    fun addLiveScheduleHorizontal(data: List<Videos2Data>) {
        this.data.add(data)
        dataTypes.add(TYPE_LIVE_SCHEDULE_HORIZONTAL)
        notifyItemInserted(this.data.size - 1)
    }

    fun addLink(link: Videos2Link) {
        data.add(link)
        dataTypes.add(TYPE_LINK)
        notifyItemInserted(data.size - 1)
    }

    /**
     * Refills calendarData and then notifies every row whose type is a schedule, calendar or
     * live-hero type. For example, with dataTypes [17, 7, 5, 2], only index 2 (TYPE_LIVE_SCHEDULE)
     * gets notifyItemChanged. If no such row exists, the data is kept but nothing is redrawn until
     * a later bind.
     */
    fun updateLiveSchedule(liveData: List<Videos2Data>) {
        Log.d(TAG, "updateLiveSchedule: ${liveData.size}")
        // Clearing and refilling keeps the same list object rather than replacing the reference.
        calendarData.clear()
        calendarData.addAll(liveData)

        // Refresh every item that shows live/calendar data
        dataTypes.forEachIndexed { idx, type ->
            if (type == TYPE_LIVE_SCHEDULE || type == TYPE_LIVE_SCHEDULE_HORIZONTAL || type == TYPE_HERO_LIVE || type == TYPE_NEXT_LIVE_MATCH || type == TYPE_LIVE_CALENDAR_EVENTS) {
                notifyItemChanged(idx)
            }
        }

    }

    fun addPromo(content: WidgetContent) {
        data.add(content)
        dataTypes.add(TYPE_PROMO)
        notifyItemInserted(data.size - 1)
    }

    fun addPlayerCarousel(content: WidgetContent) {
        data.add(content)
        dataTypes.add(TYPE_PLAYER_CAROUSEL)
        notifyItemInserted(data.size - 1)
    }

    fun addMatchCarousel(content: WidgetContent) {
        data.add(content)
        dataTypes.add(TYPE_MATCH_CAROUSEL)
        notifyItemInserted(data.size - 1)
    }

    fun addContentWidget(content: WidgetContent) {
        data.add(content)
        dataTypes.add(TYPE_CONTENT_WIDGET)
        notifyItemInserted(data.size - 1)
    }

    /**
     * "HEADER" is a placeholder that keeps the two lists aligned. LatestHeaderViewHolder.bind
     * takes no payload.
     */
    fun addHeader() {
        data.add("HEADER")
        dataTypes.add(TYPE_HEADER)
        notifyItemInserted(data.size - 1)
    }

    /**
     * As with the horizontal schedule, the stored list only fills the slot.
     * AggregatedLiveNowViewHolder is bound with calendarData.
     */
    fun addLiveCalendarEvents(liveEvents: List<Videos2Data>) {
        data.add(liveEvents)
        dataTypes.add(TYPE_LIVE_CALENDAR_EVENTS)
        notifyItemInserted(data.size - 1)
    }

    /**
     * Called by RecyclerView for each type code it needs a holder for. Each branch inflates its
     * own binding, and every branch except the banner row passes mActivity into the holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val context: Context = parent.context

        // Only the codes listed in the companion are handled. Any other value, including the -1
        // that getItemViewType returns for an out-of-range position, reaches error(), which throws
        // IllegalStateException.
        return when (viewType) {
            // The live and next-live-match heroes have no layout of their own here, so they show
            // in the plain hero row, which binds the same Videos2HeroContent.
            TYPE_HERO, TYPE_HERO_LIVE, TYPE_NEXT_LIVE_MATCH -> {
                // attachToParent is false because RecyclerView adds the item view to the parent
                // itself.
                val itemBinding = Videos2LatestHeroBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestHeroViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_HERO_CAROUSEL -> {
                val itemBinding = Videos2LatestHeroCarouselBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestHeroCarouselViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_HERO_GENERIC -> {
                val itemBinding = Videos2LatestHeroGenericBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestHeroGenericViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_HERO_SINGLE_VIDEO -> {
                val itemBinding = Videos2LatestHeroSingleBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestHeroSingleVideoViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_HERO_CINEMATIC -> {
                val itemBinding = Videos2LatestHeroCinematicBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestHeroCinematicViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_HERO_MULTIPURPOSE -> {
                val itemBinding = Videos2LatestHeroMultipurposeBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestHeroMultipurposeViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_HERO_TEXT_FRIENDLY -> {
                val itemBinding = Videos2LatestHeroTextFriendlyBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestHeroTextFriendly(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_CAROUSEL -> {
                val itemBinding = Videos2LatestCarouselBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestCarouselViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_CATEGORIES -> {
                val itemBinding = Videos2LatestCategoriesBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestCategoriesViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_SPOTLIGHT -> {
                val itemBinding = Videos2LatestSpotlightBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestSpotlightViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_LIVE_SCHEDULE -> {
                val itemBinding = Videos2LatestLiveScheduleBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestLiveScheduleViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }
            TYPE_LIVE_SCHEDULE_HORIZONTAL -> {
                val itemBinding = Videos2LiveScheduleHorizontalBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )

                // Receives internalCallback instead of mCallback, so its click turns into
                // goToLiveTab on the host.
                Videos2LiveScheduleHorizontalViewHolder(
                    itemBinding,
                    mActivity,
                    internalCallback
                )
            }

            TYPE_LINK -> {
                val itemBinding = Videos2LatestLinkBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestLinkViewHolder(itemBinding, mActivity, mCallback)
            }

            TYPE_PROMO -> {
                val itemBinding = Videos2LatestPromoBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestPromoViewHolder(itemBinding, mActivity, mCallback)
            }

            TYPE_PLAYER_CAROUSEL -> {
                val itemBinding = Videos2LatestPlayerCarouselBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                // Built with no click listener, unlike the other content rows.
                LatestPlayerCarouselViewHolder(
                    itemBinding,
                    mActivity
                )
            }

            TYPE_MATCH_CAROUSEL -> {
                val itemBinding = Videos2LatestMatchCarouselBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestMatchCarouselViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_CONTENT_WIDGET -> {
                val itemBinding = Videos2LatestContentWidgetBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestContentWidgetViewHolder(
                    itemBinding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_HEADER -> {
                val binding = Videos2LatestHeaderBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                LatestHeaderViewHolder(
                    binding,
                    mActivity,
                    mCallback
                )
            }

            TYPE_CRM_BANNER -> {
                val binding = CrmBannerBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )

                // Gets only the binding; the placement ID arrives later in bind.
                CrmBannerViewHolder(binding)
            }

            TYPE_LIVE_CALENDAR_EVENTS -> {
                val binding = Videos2AggregatedLiveNowBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                // Like the horizontal schedule, it clicks through internalCallback to goToLiveTab.
                AggregatedLiveNowViewHolder(
                    binding,
                    mActivity,
                    internalCallback
                )
            }

            else -> error("unknown viewType '$viewType'")
        }
    }

    /**
     * Casts data[position] to the payload type that the matching add method stored. This only
     * works while each type code keeps its pairing with one payload class, or the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // Dispatches on the holder's class rather than on the type code, so live and
        // next-live-match rows bind through the LatestHeroViewHolder branch. The schedule holders
        // and AggregatedLiveNowViewHolder take the shared calendarData. The when has no else, so a
        // holder class not listed is left unbound.
        when (viewHolder) {
            is LatestHeroViewHolder -> viewHolder.bind(data[position] as Videos2HeroContent)
            is LatestHeroCarouselViewHolder -> viewHolder.bind(
                data[position] as Videos2HeroContent
            )

            is LatestHeroMultipurposeViewHolder -> viewHolder.bind(
                data[position] as Videos2HeroContent
            )

            is LatestHeroGenericViewHolder -> viewHolder.bind(
                data[position] as Videos2HeroContent
            )

            is LatestHeroCinematicViewHolder -> viewHolder.bind(
                data[position] as Videos2HeroContent
            )

            is LatestHeroSingleVideoViewHolder -> viewHolder.bind(
                data[position] as Videos2HeroContent
            )

            is LatestHeroTextFriendly -> viewHolder.bind(
                data[position] as Videos2HeroContent
            )

            is LatestCarouselViewHolder -> viewHolder.bind(data[position] as WidgetContent)
            is LatestCategoriesViewHolder -> viewHolder.bind(
                data[position] as WidgetContent
            )

            is LatestSpotlightViewHolder -> viewHolder.bind(data[position] as WidgetContent)
            is LatestPromoViewHolder -> viewHolder.bind(data[position] as WidgetContent)
            is LatestPlayerCarouselViewHolder -> viewHolder.bind(
                data[position] as WidgetContent
            )

            is LatestMatchCarouselViewHolder -> viewHolder.bind(
                data[position] as WidgetContent
            )

            is LatestContentWidgetViewHolder -> viewHolder.bind(
                data[position] as WidgetContent
            )

            is LatestLiveScheduleViewHolder -> viewHolder.bind(
                data[position] as WidgetContent,
                calendarData
            )

            is Videos2LiveScheduleHorizontalViewHolder -> viewHolder.bind(
                calendarData
            )

            is LatestLinkViewHolder -> viewHolder.bind(data[position] as Videos2Link)
            is LatestHeaderViewHolder -> viewHolder.bind()
            is AggregatedLiveNowViewHolder -> viewHolder.bind(calendarData)
            is CrmBannerViewHolder -> viewHolder.bind(data[position] as String)

        }
    }

    /**
     * getOrNull guards a position past the end of dataTypes. The resulting -1 makes
     * onCreateViewHolder throw rather than index out of bounds.
     */
    override fun getItemViewType(position: Int): Int = dataTypes.getOrNull(position) ?: -1

    /**
     * Counts data, which is always the same length as dataTypes.
     */
    override fun getItemCount(): Int = data.size

    /**
     * The codes are listed out of numeric order but are all distinct, 0 through 21. They must stay
     * distinct because both when blocks in onCreateViewHolder and updateLiveSchedule compare by
     * value.
     */
    companion object {
        const val TYPE_HERO = 0
        /**
         * Shares the plain hero layout and holder with TYPE_HERO and TYPE_NEXT_LIVE_MATCH.
         */
        const val TYPE_HERO_LIVE = 1
        private const val TYPE_HERO_MULTIPURPOSE = 16
        const val TYPE_HERO_CINEMATIC = 12
        const val TYPE_HERO_SINGLE_VIDEO = 13
        private const val TYPE_HERO_TEXT_FRIENDLY = 21
        const val TYPE_CAROUSEL = 2
        const val TYPE_CATEGORIES = 3
        const val TYPE_SPOTLIGHT = 4
        const val TYPE_LIVE_SCHEDULE = 5
        /**
         * Rows of this type show AggregatedLiveNowViewHolder, and updateLiveSchedule notifies
         * them.
         */
        private const val TYPE_LIVE_CALENDAR_EVENTS = 18
        /**
         * Stored with a list payload, but bound from calendarData.
         */
        private const val TYPE_LIVE_SCHEDULE_HORIZONTAL = 19
        const val TYPE_LINK = 6
        const val TYPE_HERO_CAROUSEL = 7
        const val TYPE_HERO_GENERIC = 8
        private const val TYPE_PROMO = 9
        private const val TYPE_PLAYER_CAROUSEL = 10
        private const val TYPE_MATCH_CAROUSEL = 11
        const val TYPE_CONTENT_WIDGET = 14
        private const val TYPE_NEXT_LIVE_MATCH = 15

        /**
         * Its payload is a placement ID String.
         */
        private const val TYPE_CRM_BANNER = 20
        /**
         * Its payload is the "HEADER" placeholder string.
         */
        private const val TYPE_HEADER = 17
    }

    /**
     * Declared after the other properties, so it is assigned last during construction. It is only
     * read in onCreateViewHolder, which RecyclerView calls after the adapter exists.
     */
    private val internalCallback: LatestAdapterViewholderCallback =
        object :
            LatestAdapterViewholderCallback {
            // Both internal callbacks route to the same host action.
            override fun videos2LiveSchedulerHorizontalClicked() {
                mCallback.goToLiveTab()
            }

            override fun aggregatedLiveNowClicked() {
                mCallback.goToLiveTab()
            }

        }

    /**
     * Implemented by the host and shared by most view holders created here. The adapter itself
     * calls only goToLiveTab, through internalCallback.
     */
    interface ClickListener {
        fun onMatchClicked(fixture: Fixture)
        fun onVideoClicked(videoData: Videos2Data, relatedVids: List<Videos2Data>)

        fun onCollectionClicked(collection: Videos2Collection)
        fun onCategoryClicked(category: Videos2Category)

        fun onLinkClicked(link: Videos2Link)

        fun onPlayerClicked(player: PlayerNew)

        fun onAllMatchesClicked(team: Team)

        fun onAllPlayersClicked(team: Team)

        fun onListenLive(
            audioData: Videos2Data,
            id: String,
            token: String
        )

        fun onWatchLive(
            videoData: Videos2Data,
            id: String,
            token: String
        )

        /**
         * Default argument null, so callers may omit the video. In Kotlin, implementations inherit
         * this default and cannot restate it.
         */
        fun onLiveCalendarEventsClicked(video: Videos2Data? = null)

        fun onLiveError(error: JSONObject?)

        fun showLogin()

        /**
         * Reached from the horizontal schedule and live-now rows through internalCallback, as well
         * as from any holder that calls it directly.
         */
        fun goToLiveTab()
    }
}
