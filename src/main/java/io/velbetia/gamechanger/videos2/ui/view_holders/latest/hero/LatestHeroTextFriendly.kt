/*
 * Shows a hero carousel inside the latest-videos list. bind forces the light mode, then
 * handleQuery fills the carousel from a "videos" JSON array in the widget data or, if there is
 * none, from a search run through the activity-scoped Videos2ViewModel. Both paths end in
 * addVideosToCarousel, which installs a fresh layout manager, adapter and snap helper, plus a worm
 * indicator when there is more than one video. heroContent and relatedVids are state read later:
 * the carousel takes mode and delay from heroContent, and onVideoClicked passes relatedVids on.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2LatestHeroTextFriendlyBinding
import io.velbetia.gamechanger.helpers.CenterZoomLayoutManager
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent
import io.velbetia.gamechanger.videos2.models.Videos2SearchResponse
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestHeroCarouselAdapter
import io.velbetia.gamechanger.widgets.RecyclerViewWormIndicator

class LatestHeroTextFriendly(
    private val binding: Videos2LatestHeroTextFriendlyBinding,
    private val activity: FragmentActivity,
    private val callback: Videos2LatestAdapter.ClickListener?,
) : RecyclerView.ViewHolder(binding.root), Videos2LatestHeroCarouselAdapter.ClickListener {

    private val TAG = this.javaClass.simpleName
    /**
     * Built from this instance's identity hash and sent as the search tag, so the observer can
     * pick this holder's responses out of the shared ViewModel's results.
     */
    private val uniqueTag = System.identityHashCode(this).toString()

    private var heroContent: Videos2HeroContent? = null
    private var relatedVids: List<Videos2Data>? = null
    private var searchObserver: Observer<Videos2SearchResponse>? = null

    companion object {
        private const val MILLIS_IN_SECOND = 1000
        private const val TEXT_ANIMATION_DURATION_MS = 600L
    }


    /**
     * The mode is set before handleQuery so the adapter and indicator, built from heroContent, see
     * "light"; setHeroMode("light") then reaches its else branch and leaves the background as it
     * is.
     */
    fun bind(heroContent: Videos2HeroContent) {
        // Always uses light mode
        heroContent.heroMode = "light"
        handleQuery(heroContent)
        heroContent.heroMode?.let { setHeroMode(it) }
    }

    private fun setHeroMode(mode: String) {
        // Only an exact "dark" or a mode containing "club" (e.g. "club_home") changes the
        // background; every other mode returns before touching the view.
        val colorRes = when {
            mode == "dark" -> R.color.videos2_latest_hero_carousel_background_dark
            mode.contains("club") -> R.color.videos2_latest_hero_carousel_background_club
            else -> return
        }
        binding.apply {
            background.setBackgroundColor(ContextCompat.getColor(background.context, colorRes))
        }
    }


    // Fills the carousel from the widget's video list, or else from its search query
    private fun handleQuery(heroContent: Videos2HeroContent) {
        this.heroContent = heroContent
        // Any exception, such as an element without a "data" object, is swallowed and leaves the
        // carousel unfilled, even if earlier elements parsed.
        try {
            val videoArray = heroContent.widgetDataObject?.optJSONArray("videos")
            if (videoArray != null) { // Streamline video list
                val streamlineContents: MutableList<StreamlineContent> = mutableListOf()
                for (i in 0 until videoArray.length()) {
                    val dataProperty = videoArray.optJSONObject(i)
                    // A video list takes precedence over the query; each element's "data" object
                    // is mapped by Gson onto StreamlineContent, and a null result skips that
                    // element.
                    val streamlineContent = Gson().fromJson(dataProperty.getJSONObject("data").toString(), StreamlineContent::class.java) ?: continue
                    streamlineContents.add(streamlineContent)
                }
                val videos = streamlineContents.map { StreamlineVideos2Data(it) }
                addVideosToCarousel(videos)
                return
            }
            val query = heroContent.widgetDataObject?.optJSONObject("query")
            if (query != null) {
                val searchText = query.optString("searchString", null)
                val tag = query.optString("category", null)
                val filters = mutableMapOf<String, Videos2Filter>()
                // With no category, or no filter the provider matches, the map stays empty and the
                // search has no category filter.
                tag?.let { Videos2Manager.getInstance(activity).videosProvider.getFilterByNameAndValue("Category", it) }
                    ?.let { filters["Category"] = it }
                videosSearch(searchText, filters)
            }
        } catch (e: Exception) {}
    }

    private fun videosSearch(query: String?, filtersMap: Map<String, Videos2Filter>) {
        // Without a view model factory no search is made and the carousel stays empty.
        val viewModelFactory = Videos2Manager.getInstance(activity).videosProvider.viewModelFactory ?: return

        with(ViewModelProvider(activity, viewModelFactory).get(Videos2ViewModel::class.java)) {
            // Asks for the first page of 12 matches over title and tag fields; all are kept for
            // the click callback, though at most five are shown.
            videoSearch(tag = uniqueTag, searchTerm = query, searchFields = arrayOf("title", "tagData.searchTags", "tagData.tags"), filters = filtersMap, pageIndex = 0, pageSize = 12)

            // Without this, each rebind would add another observer to the same LiveData and the
            // carousel would be rebuilt once per stacked observer.
            searchObserver?.let { searchResults.removeObserver(it) }
            searchObserver = Observer<Videos2SearchResponse> { response ->
                if (response?.tag == uniqueTag)
                    addVideosToCarousel(response.data)
            }
            searchResults.observe(activity, searchObserver!!)
        }
    }

    private fun addVideosToCarousel(videos2DataList: List<Videos2Data>) {
        this.relatedVids = videos2DataList
        val centerZoomLayoutManager = CenterZoomLayoutManager(binding.recycler.context).apply {
            // When the layout manager reports a selected item view, its text area starts invisible
            // and 50 px lower, then fades and slides into place over 600 ms.
            onItemSelectedListener = { _, itemView ->
                itemView.findViewById<View>(R.id.text_area)?.apply {
                    alpha = 0f
                    translationY = 50f
                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(TEXT_ANIMATION_DURATION_MS)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }
        }

        binding.recycler.apply {
            layoutManager = centerZoomLayoutManager
            val carouselAdapter = Videos2LatestHeroCarouselAdapter(context, this@LatestHeroTextFriendly, heroContent?.heroMode)
            videos2DataList.take(5).forEach { carouselAdapter.addTextFriendly(it) }
            adapter = carouselAdapter
            // LinearSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set,
            // so clearing it lets a rebound holder attach a new snap helper.
            onFlingListener = null
            LinearSnapHelper().attachToRecyclerView(this)

            // "delay" is read in seconds and turned into milliseconds, e.g. 4 becomes 4000; a
            // missing key gives 0 and a null heroContent gives null.
            val delay = heroContent?.widgetDataObject?.optLong("delay", 0)?.times(MILLIS_IN_SECOND)

            if (videos2DataList.size > 1) {
                binding.indicatorContainer.visibility = View.VISIBLE

                val (activeColor, inactiveColor) = when (heroContent?.heroMode) {
                    "dark" -> Pair(R.color.videos2_worm_indicator_active_dark, R.color.videos2_worm_indicator_inactive_dark)
                    "club" -> Pair(R.color.videos2_worm_indicator_active_club, R.color.videos2_worm_indicator_inactive_club)
                    else -> Pair(R.color.videos2_worm_indicator_active, R.color.videos2_worm_indicator_inactive)
                }

                // The dot count uses the adapter's cap of five, so 12 videos give 5 dots; the
                // indicator is built only for two or more videos.
                RecyclerViewWormIndicator(
                    container = binding.indicatorContainer,
                    recyclerView = binding.recycler,
                    activeColor =  ContextCompat.getColor(activity, activeColor),
                    inactiveColor = ContextCompat.getColor(activity, inactiveColor),
                    durationMs = delay
                ).setup(minOf(videos2DataList.size, 5))
            }
        }
    }

    override fun onVideoClicked(videoData: Videos2Data) {
        // Forwards the tapped video with the whole stored list, or an empty list if the carousel
        // was never filled.
        callback?.onVideoClicked(videoData, relatedVids ?: emptyList())
    }
}
