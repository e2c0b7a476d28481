/*
 * Renders a list row for a hero block. Binding sets theme colors and text, loads a background
 * image with Glide, and then runs a video search built from the hero's JSON query. The search goes
 * through the activity-scoped Videos2ViewModel, and its results come back on shared LiveData that
 * other holders may also feed, so each response is matched by a per-holder tag. The observer is
 * attached on bind, removed when the view detaches and re-added when it attaches. Up to five
 * results fill a snapping carousel, and a click there is passed on with the full result list.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.Videos2LatestHeroCarouselBinding
import io.velbetia.gamechanger.helpers.CenterZoomLayoutManager
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent
import io.velbetia.gamechanger.videos2.models.Videos2SearchResponse
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestCarouselAdapter

class LatestHeroCarouselViewHolder(
    private val binding: Videos2LatestHeroCarouselBinding,
    private val activity: FragmentActivity,
    private val callback: Videos2LatestAdapter.ClickListener?)
    : RecyclerView.ViewHolder(binding.root), Videos2LatestCarouselAdapter.ClickListener {

    private val TAG = this::class.simpleName
    /**
     * Tags this holder's search requests, so that responses on the shared searchResults made for
     * other requesters are ignored.
     */
    private val uniqueTag = System.identityHashCode(this@LatestHeroCarouselViewHolder).toString()
    private var searchObserver: Observer<Videos2SearchResponse>? = null
    private var relatedVids: List<Videos2Data>? = null
    private var searchViewModel: Videos2ViewModel? = null

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Observing again makes LiveData redeliver its latest value, which the relatedVids
                // identity check in the observer then filters out.
                searchObserver?.let { searchViewModel?.searchResults?.observe(activity, it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                searchObserver?.let { searchViewModel?.searchResults?.removeObserver(it) }
            }
        })
    }

    fun bind(heroContent: Videos2HeroContent) {
        setupTheme(heroContent)
        setupText(heroContent)
        setupBackgroundImage(heroContent)
        handleQuery(heroContent)
    }

    private fun setupTheme(heroContent: Videos2HeroContent) {
        val heroMode = heroContent.heroMode

        // Any other mode, null included, returns before any color is set, so the colors already on
        // the views stay as they are.
        val bgColor = when (heroMode) {
            "dark" -> R.color.videos2_hero_background_dark
            "club" -> R.color.videos2_hero_background_club
            else -> return
        }

        // Both themed modes use the same header color for the header and the subheader.
        val headerColor = ContextCompat.getColor(activity, R.color.videos2_hero_header_dark)

        binding.container.setBackgroundColor(ContextCompat.getColor(
                activity, bgColor))
        binding.header.setTextColor(headerColor)
        binding.subheader.setTextColor(headerColor)
    }

    private fun setupText(heroContent: Videos2HeroContent) {
        binding.header?.text = heroContent.header
        binding.subheader?.text = heroContent.subheader
    }

    private fun setupBackgroundImage(heroContent: Videos2HeroContent) {
        val bgImgKey = heroContent.backgroundImageKey

        if (bgImgKey != null) {
            val imgHandlerUrl = GcApiUrlsJvm.IMAGE_HANDLER_URL
            // The key is appended directly to the handler URL with no separator added.
            val imgUrl = imgHandlerUrl + bgImgKey
            Glide.with(activity).load(imgUrl)
                    .centerCrop()
                    .into(binding.background!!)
        }
    }

    /**
     * Expects a widgetDataObject such as {"query": {"searchString": ..., "category": ...}}.
     * Without a query no search is started, and any exception in building or starting the search
     * is swallowed.
     */
    private fun handleQuery(heroContent: Videos2HeroContent) {
        try {
            heroContent.widgetDataObject?.let {
                it.optJSONObject("query")?.let { query ->
                    val searchString = query.optString("searchString", null)
                    val category = query.optString("category", null)
                    val filtersMap: MutableMap<String, Videos2Filter> = mutableMapOf()
                    // The category becomes a "Category" filter only when the provider resolves it;
                    // otherwise the search runs on the text alone.
                    if (category != null) {
                        Videos2Manager.getInstance(activity).videosProvider
                                .getFilterByNameAndValue("Category", category)
                                ?.let { filtersMap["Category"] = it }
                    }
                    videosSearch(searchString, filtersMap)
                }
            }
        }
        catch (e: Exception) {}
    }

    private fun videosSearch(query: String?, filtersMap: Map<String, Videos2Filter>) {
        // Without a view model factory no search is made and no observer is replaced.
        Videos2Manager.getInstance(activity).videosProvider.viewModelFactory?.let { factory ->
            // Activity shared view model
            val provider = ViewModelProvider(activity, factory)
            val activityVideoModel = provider[Videos2ViewModel::class.java]
            searchViewModel = activityVideoModel

            activityVideoModel.videoSearch(
                    uniqueTag,
                    query,
                    arrayOf("title", "tagData.searchTags", "tagData.tags"),
                    filtersMap,
                    0,
                    12)

            // Monitor related videos search results
            searchObserver?.let { activityVideoModel.searchResults.removeObserver(it) }
            // The previous observer is removed first so that rebinding doesn't stack observers.
            // Each observer is also removed while this holder's view is detached; on re-attach the
            // result already shown is not applied again, so the carousel keeps its position.
            searchObserver = Observer { searchResponse ->
                if (searchResponse != null && searchResponse.tag == uniqueTag && searchResponse.data !== relatedVids) {
                    // The !== check compares list instances, so an identical redelivered list does
                    // not rebuild the carousel.
                    addVideosToCarousel(searchResponse.data)
                }
            }

            // The activity is the lifecycle owner, so the observer lives until the activity is
            // destroyed unless it is removed at detach or rebind.
            activityVideoModel.searchResults.observe(activity, searchObserver!!)
        }
    }

    private fun addVideosToCarousel(videos: List<Videos2Data>) {
        relatedVids = videos
        val context = binding.recycler.context
        // A new layout manager and adapter are built on every accepted result.
        binding.recycler.layoutManager = CenterZoomLayoutManager(context)
        val adapter = Videos2LatestCarouselAdapter(this, null)
        // Only the first five videos are shown, although relatedVids keeps the whole list.
        videos.take(5).forEach { adapter.addVideo(it) }
        binding.recycler.adapter = adapter
        // Attaching a SnapHelper throws if the RecyclerView already has a fling listener, and a
        // previous snap helper leaves one set after a rebuild.
        binding.recycler.onFlingListener = null
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recycler)
    }

    /**
     * Video clicked callback
     */
    override fun onVideoClicked(data: Videos2Data) {
        // Passes the whole result list, which may hold more than the five shown, or an empty list
        // before any result has arrived.
        callback?.onVideoClicked(data, relatedVids ?: emptyList())
    }
}
