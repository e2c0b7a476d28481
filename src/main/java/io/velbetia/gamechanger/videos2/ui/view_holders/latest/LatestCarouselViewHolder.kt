/*
 * Shows one feed row holding a horizontal video carousel configured by a widget's JSON. bind reads
 * the title, variant, query and background image, and handleQuery turns the query into filters.
 * videosSearch then starts a search on an activity-scoped Videos2ViewModel, tagged with uniqueTag.
 * Every row observes the same searchResults LiveData, so only responses carrying this row's tag
 * rebuild its inner adapter. The attach listener registers the observer again while the row is
 * attached and removes it on detach, and taps on inner cards reach the outer callback along with
 * the whole list.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.apis.GcApiUrls
import io.velbetia.gamechanger.databinding.Videos2LatestCarouselBinding
import io.velbetia.gamechanger.helpers.CenterZoomLayoutManager
import io.velbetia.gamechanger.models.news.WidgetContent
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Collection
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.models.Videos2SearchResponse
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestCarouselAdapter
import org.json.JSONObject

class LatestCarouselViewHolder(
    private val binding: Videos2LatestCarouselBinding,
    private val activity: FragmentActivity?,
    private val callback: Videos2LatestAdapter.ClickListener,
) :
    RecyclerView.ViewHolder(binding.root), Videos2LatestCarouselAdapter.ClickListener {

    private val TAG  = this::class.simpleName
    /**
     * This is the list the carousel currently shows. It is sent with clicks and also used as an
     * identity check to skip a response that was already applied.
     */
    private var relatedVids: List<Videos2Data>? = null
    private var title: String? = null
    private var searchObserver: Observer<Videos2SearchResponse>? = null
    private var variant: String? = null
    private var searchViewModel: Videos2ViewModel? = null

    init {
        // The observer's owner is the activity, not this view, so without removal on detach a
        // scrolled-off row would keep receiving results. Observing resumes only once a search has
        // set both the view model and the observer.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val vm = searchViewModel ?: return
                val observer = searchObserver ?: return
                val owner = activity ?: return
                vm.searchResults.observe(owner, observer)
            }

            override fun onViewDetachedFromWindow(v: View) {
                searchObserver?.let { searchViewModel?.searchResults?.removeObserver(it) }
            }
        })
    }

    /**
     * The identity hash gives each holder a distinct default tag; a widgetID replaces it.
     */
    var uniqueTag = System.identityHashCode(this).toString()
    fun bind(content: WidgetContent) {
        try {
            // This must be set before handleQuery, because the search and the response filter both
            // use uniqueTag.
            content.rowData?.widgetID?.let {
                uniqueTag = it
            }
            content.rowData?.widgetDataObject?.let {
               // optString returns an empty string for a missing key, so title is never null here.
               title = it.optString("title")
                binding.title.text = title
                variant = it.optString("variant")
                handleQuery(it.optJSONObject("query"))
                // A missing key leaves only the handler base URL, yet the background view is still
                // made visible.
                val backgroundImage = it.optString("backgroundImage")
                Log.d(TAG, "bind backgroundImageKey: " + GcApiUrls.IMAGE_HANDLER_URL + backgroundImage)
                binding.backgroundImage.visibility = View.VISIBLE
                Glide.with(binding.root.context)
                    .load(GcApiUrls.IMAGE_HANDLER_URL + backgroundImage)
                    .fitCenter()
                    .into(binding.backgroundImage)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error binding carousel widget", e)
            // Any failure while binding collapses the whole row.
            setVisibility(false)
        }
    }
    private fun handleQuery(query: JSONObject?) {
        if (query == null) return
        var searchString = query.optString("searchString", "")
        val category = query.optString("category", "")
        val team = query.optString("team", "")

        // A filter is added only when the provider finds a match, so a failed lookup leaves that
        // key out rather than sending an empty filter.
        val filters = HashMap<String, Videos2Filter>()
        if (category != null) {
            Videos2Manager.getInstance(activity)
                .videosProvider.getFilterByNameAndValue("Category", category)?.let {
                    filters["Category"] = it
                }
        }
        if (team != null) {
            // A team of "Lions" is looked up as the Teams value "Lions's".
            val tagTitle = "$team's"
            Videos2Manager.getInstance(activity)
                .videosProvider.getFilterByNameAndValue("Teams", tagTitle)?.let {
                    filters["Teams"] = it
                }
        }

        val searchFields = arrayOf("title", "tagData.searchTags", "tagData.tags")
        // Searches title and both tag fields, first page (index 0) with 12 results.
        videosSearch(searchString, searchFields, filters, 0, 12)
    }

    private fun videosSearch(query: String, searchFields: Array<String>, filtersMap: Map<String, Videos2Filter>, pageIndex: Int, pageSize: Int) {
        Log.d(TAG, "videosSearch: query $query")
        // Without an activity no search starts and the row keeps its current state.
        activity?.let {
            val factory = Videos2Manager.getInstance(it).videosProvider.viewModelFactory
            factory?.let {
                // The view model is scoped to the activity, so all carousel rows share it, which
                // is why results are matched by tag.
                val viewModel = ViewModelProvider(activity, factory).get(Videos2ViewModel::class.java)
                searchViewModel = viewModel
                viewModel.videoSearch(uniqueTag, query, searchFields, filtersMap, pageIndex, pageSize)
                // Dropping the previous observer on rebind stops one holder from handling each
                // response twice.
                searchObserver?.let { viewModel.searchResults.removeObserver(it) }
                searchObserver = Observer<Videos2SearchResponse> { response ->
                    response?.let {
                        // Observing again on attach delivers the last response once more; the list it
                        // already shows is not rebuilt.
                        if (it.tag == uniqueTag && it.data !== relatedVids) {
                            Log.d(TAG, "videosSearch MATCHES TAG: " + it.tag)
                            addVideosToCarousel(it.data)
                        }
                    }
                }
                // Observing delivers the current value right away, which may belong to another
                // row; the tag check discards it.
                viewModel.searchResults.observe(activity as LifecycleOwner, searchObserver!!)
            }
        }
    }

    private fun addVideosToCarousel(videos2DataList: List<Videos2Data>) {
        Log.d(TAG, "addVideosToCarousel: " + videos2DataList.size)

        // An empty result collapses the row instead of showing an empty carousel.
        if (videos2DataList.isNotEmpty()) {
            setVisibility(true)
        } else {
            setVisibility(false)
            return
        }
        relatedVids = videos2DataList
        val collection =  Videos2Collection(title, videos2DataList)
        // "See all" opens a collection made of this row's title and the same list.
        binding.seeAll.setOnClickListener { callback.onCollectionClicked(collection) }
        binding.recycler.let { recyclerView ->
            recyclerView.layoutManager = CenterZoomLayoutManager(recyclerView.context)
            val adapter = Videos2LatestCarouselAdapter(this, null, variant)
            for (video in videos2DataList) {
                adapter.addVideo(video)
            }
            recyclerView.adapter = adapter
            // attachToRecyclerView throws if a fling listener is already set, so clearing it lets
            // a rebuild attach a new LinearSnapHelper.
            recyclerView.onFlingListener = null
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
        }
    }

    private fun setVisibility(isVisible: Boolean) {
        // The cast assumes the parent is a RecyclerView, which sets these params on its children.
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        if (isVisible) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT
            params.width = RecyclerView.LayoutParams.MATCH_PARENT
            itemView.visibility = View.VISIBLE
        } else {
            // GONE together with a zero size keeps the hidden row from taking space or leaving a
            // gap in the parent list.
            itemView.visibility = View.GONE
            params.height = 0
            params.width = 0
        }
        itemView.layoutParams = params
    }

    override fun onVideoClicked(data: Videos2Data) {
        // A click before any results arrive sends an empty list instead of null.
        callback.onVideoClicked(data, relatedVids ?: emptyList())
    }

}
