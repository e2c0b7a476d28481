/*
 * Shows a list of videos inside a RecyclerView for one content widget. bind parses the widget
 * JSON, sets the title and its colour, then picks a data source from the query type: a YouTube
 * feed request, or a video search through an activity-scoped view model. Both paths end in
 * displaySearchResults, which drops the first offset items, builds the adapter, and picks a
 * vertical or horizontal layout. It then applies padding by style size and, for "hero", a page
 * indicator. The fetch path run by the latest bind sets offset, and displaySearchResults reads it
 * when the results arrive.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.videos

import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper

import com.google.gson.Gson

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.gamechanger.OldVolleyRequests
import io.velbetia.gamechanger.databinding.ContentWidgetVideoListBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.ContentListWidget
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.Query
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Filter
import io.velbetia.gamechanger.videos2.models.Videos2SearchResponse
import io.velbetia.gamechanger.videos2.models.YoutubeItemVideos2Data
import io.velbetia.gamechanger.widgets.RecyclerViewWormIndicator

class VideoListWidgetViewHolder(
    private val binding: ContentWidgetVideoListBinding,
    private val activity: FragmentActivity?,
    private val theme: ContentTheme
) : ContentWidgetViewHolder(binding.root),
    ContentWidgetBindableContentViewHolder {

    val TAG = "VideoListWidgetViewHolder"

    /**
     * Number of leading results that displaySearchResults hides. Each fetch path resets it at the
     * start of a bind, before any results come back.
     */
    var offset = 0
    /**
     * Read once at construction, so "small" padding is always built on the layout's own left
     * padding and does not grow on each rebind.
     */
    private val baseRecyclerPadding = binding.recycler.paddingLeft
    /**
     * Kept so the next search can remove this holder's earlier observer before adding a new one on
     * the same shared LiveData.
     */
    private var searchObserver: Observer<Videos2SearchResponse?>? = null

    var widgetContent: WidgetContent? = null

    /**
     * Sent with each search and checked in the observer, so this holder ignores responses to other
     * holders that share the activity-scoped view model.
     */
    val uniqueTag: String = System.identityHashCode(this).toString()


    override fun bind(widgetContent: WidgetContent) {
        setTheme(theme)

        this.widgetContent = widgetContent

        val widget = Gson().fromJson(widgetContent.jsonDataString, ContentListWidget::class.java)

        if (widget.title != null) {
            binding.title.text = widget.title
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }

        val query = widget.query
        if (query != null) {
            // An unknown query type is only logged, so a recycled holder keeps whatever adapter it
            // had before.
            Query.Type.fromString(query.queryType).let { type ->
                when (type) {
                    Query.Type.SEARCH -> searchVideos(query)
                    Query.Type.YOUTUBE -> getYoutubeFeed(query.pageSize)
                    else -> Log.w(TAG, "unable to get type from string '${query.queryType}'")
                }

            }

        }

        // Title Alignment override
        widgetContent.widgetStyle?.let {
            // Runs only when widgetStyle is non-null, but the alignment comes from a string
            // resource, not from the style. Any value other than "centre" gives START.
            val alignmentValue =
                binding.root.context.getString(R.string.content_widget_title_alignment)
            val isCentre = alignmentValue == "centre"
            with(binding) {
                title.gravity = if (isCentre) Gravity.CENTER else Gravity.START
            }
        }
    }

    private fun getYoutubeFeed(pageSize: Int?) {
        offset = 0
        // Loads page 1 with a default page size of 5. offset is 0, so every returned item is
        // shown. A null item list gives an empty result, which displaySearchResults ignores.
        OldVolleyRequests.loadYoutubeFeed(1, pageSize ?: 5) { youtubeItems ->
            val result = ArrayList<Videos2Data>()
            youtubeItems?.forEach {
                result.add(YoutubeItemVideos2Data(it))
            }

            displaySearchResults(result)

        }
    }

    private fun searchVideos(query: Query) {
        // The skipped items are fetched too and hidden later. With pageSize 5 and offset 3, 8
        // items are requested from page 0, and 5 are shown. With no pageSize, 10 are requested
        // whatever the offset, so offset 3 leaves 7.
        offset = query.offset ?: 0

        val map = LinkedHashMap<String, Videos2Filter>()
        // The lambda parameter shadows query and holds the category value. The filter is added
        // only if the provider resolves it.
        query.category?.let { query ->
            Videos2Manager.getInstance(binding.root.context)
                .videosProvider
                .getFilterByNameAndValue("Category", query)?.let {
                    map["Category"] = it
                }
        }

        videosSearch(
            query.searchString,
            arrayOf("title", "tagData.searchTags", "tagData.tags"),
            map,
            0,
            query.pageSize?.let { it + offset } ?: 10
        )
    }

    private fun videosSearch(
        query: String?,
        tags: Array<String>,
        filtersMap: Map<String, Videos2Filter>,
        pageIndex: Int,
        pageSize: Int
    ) {

        // With no activity or no view model factory, no request is made and the list is left as it
        // is.
        activity?.let {
            Videos2Manager.getInstance(it)
                .videosProvider
                .viewModelFactory
                ?.let { viewModelFactory ->
                    val viewModel = ViewModelProvider(it, viewModelFactory)
                        .get(Videos2ViewModel::class.java)

                    // The view model is scoped to the activity, so many holders share it and its
                    // searchResults.
                    viewModel.videoSearch(
                        uniqueTag,
                        query,
                        tags,
                        filtersMap,
                        pageIndex,
                        pageSize
                    )

                    searchObserver?.let { observer ->
                        viewModel.searchResults.removeObserver(observer)
                    }

                    searchObserver = Observer { searchResponse ->
                        if (searchResponse?.tag == uniqueTag) {
                            displaySearchResults(searchResponse.data)
                        }
                    }

                    // Observed against the activity's lifecycle, so the observer stays until the
                    // activity is destroyed or the next search on this holder removes it.
                    viewModel.searchResults.observe(it, searchObserver!!)


                }
        }
    }

    private fun displaySearchResults(videos: List<Videos2Data>) {
        // An empty list leaves the recycler, adapter and padding as they were.
        if (videos.isNotEmpty()) {
            // Skip the first `offset` results, without running past the end of the list
            val subList = videos.subList(minOf(offset, videos.size), videos.size)
            val adapter = VideoContentAdapter(subList, widgetContent, activity, theme)

            // The let has no safe call, so a null widgetContent reaches the else branch. Only
            // VIDEO_LIST gives vertical, and every other type is horizontal.
            val layoutManager = widgetContent?.widgetType.let {
                when (it) {
                    ContentWidgetTypes.VIDEO_LIST.textValue ->
                        LinearLayoutManager.VERTICAL
                    else -> {
                        LinearLayoutManager.HORIZONTAL
                    }
                }
            }

            if (layoutManager == LinearLayoutManager.HORIZONTAL) {
                // attachToRecyclerView throws if an OnFlingListener is already set, so the one
                // from an earlier bind is cleared first.
                binding.recycler.onFlingListener = null
                LinearSnapHelper().attachToRecyclerView(binding.recycler)
            }

            binding.recycler.layoutManager = LinearLayoutManager(
                binding.root.context,
                layoutManager,
                false
            )

            binding.recycler.adapter = adapter

            widgetContent?.widgetStyle?.let { style ->
                when (style.size) {
                    "small" -> {
                        // Adds quarter_padding to the layout's left padding and applies it to both
                        // sides. Top and bottom padding become 0.
                        val padding =
                            baseRecyclerPadding + binding.root.context.resources.getDimensionPixelSize(
                                R.dimen.quarter_padding
                            )
                        // For example, a base padding of 16px and a quarter_padding of 4px give
                        // 20px on the left and right.
                        binding.recycler.setPadding(padding, 0, padding, 0)
                    }
                    "hero" -> {
                        binding.recycler.setPadding(0, 0, 0, 0)
                        binding.indicatorContainer.visibility = View.VISIBLE
                        // Sized to the items left after the offset is skipped, so the indicator
                        // matches what the adapter shows.
                        RecyclerViewWormIndicator(
                            binding.indicatorContainer,
                            binding.recycler
                        ).setup(subList.size)
                        binding.container.setPadding(0, 0, 0, 0)
                    }
                    else -> {
                    }
                }
            }


        }

    }

    /**
     * Only the title colour depends on the theme. The theme itself is also passed on to the
     * adapter.
     */
    private fun setTheme(theme: ContentTheme) {
        when (theme) {
            ContentTheme.LIGHT -> binding.title.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.content_widget_text_light
                )
            )
            ContentTheme.DARK -> binding.title.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.content_widget_text_dark
                )
            )
        }
    }
}
