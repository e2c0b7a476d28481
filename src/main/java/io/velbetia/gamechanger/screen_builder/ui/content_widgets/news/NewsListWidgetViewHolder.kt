/*
 * Shows a titled news list or carousel whose items come from a query. bind parses a
 * ContentListWidget from the widget JSON, sets the title, and drops the observer of any earlier
 * view model. searchNews then builds a filter string, starts a fetch on a fresh NewsViewModel and
 * observes its LiveData on the activity. Each result list loses its first offset items and goes to
 * displaySearchResults, which builds a new adapter and layout manager and applies padding for the
 * style. The widgetContent and offset fields are set before the fetch and read later by the
 * observer and the display code.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.news

import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ContentWidgetNewsListBinding
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.ContentListWidget
import io.velbetia.gamechanger.screen_builder.data.models.content_widgets.Query
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder
import io.velbetia.gamechanger.utils.StorageUtil
import io.velbetia.gamechanger.viewmodels.NewsViewModel
import io.velbetia.gamechanger.widgets.RecyclerViewWormIndicator

class NewsListWidgetViewHolder(
        private val binding: ContentWidgetNewsListBinding,
        private val activity: FragmentActivity?,
        private val theme: ContentTheme
) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {

    val TAG = "NewsListWidgetViewHolder"

    var widgetContent: WidgetContent? = null
    /**
     * Read by the observer when results arrive, not when the observer is registered.
     */
    var offset: Int = 0
    private var activeNewsViewModel: NewsViewModel? = null
    /**
     * Captured once at construction, so repeated small-carousel binds add the quarter padding to
     * the original value instead of stacking it.
     */
    private val baseRecyclerPadding = binding.recycler.paddingLeft

    override fun bind(widgetContent: WidgetContent)  {
        setTheme(theme)
        this.widgetContent = widgetContent
        Log.d(TAG, "bind: ${widgetContent.jsonDataString}")

        val widget = Gson().fromJson(widgetContent.jsonDataString, ContentListWidget::class.java)

        if (widget.title != null) {
            binding.title.text = widget.title
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }

        // Stops a recycled holder from receiving results of the query it was bound to before.
        activity?.let { activeNewsViewModel?.news?.removeObservers(it) }
        activeNewsViewModel = null
        // With no query, no fetch starts and the widget's visibility is left as it was.
        widget.query?.let { searchNews(it) }

        if (widgetContent.widgetStyle != null) {
            // The alignment comes from a resource string, and it is applied only when the widget
            // has a style.
            if (binding.root.context.getString(R.string.content_widget_title_alignment) == "centre") {
                binding.title.gravity = Gravity.CENTER
            } else {
                binding.title.gravity = Gravity.START
            }
        }
    }

    private fun searchNews(query: Query) {
        val storageUtil = StorageUtil.getInstance(binding.root.context)
        val propertyId = storageUtil.getActiveProperty()
        val savedNewsCategories = storageUtil.getSavedNewsCategories()
        // Categories flagged with hideArticlesFromNews == 1 are excluded from the results.
        val newsCategories = savedNewsCategories.filter {
            it.hideArticlesFromNews == 1
        }

        offset = query.offset ?: 0

        // Each filter ends in a URL-encoded " AND ". Example: property P1, search "cup", hidden
        // category C9 and featured true give (propertyID:"P1"%20AND%20postTitle:"cup"%20AND%20NOT
        // postCategory:"C9"%20AND%20featured:1). With no property and no filters the result is
        // "()".
        var queryString = if (propertyId != null) "(propertyID:\"$propertyId\"%20AND%20" else "("

        query.searchString?.let { queryString += "postTitle:\"$it\"%20AND%20" }
        query.category?.let { queryString += "postCategory:\"$it\"%20AND%20" }

        newsCategories.forEach {
            queryString += "NOT postCategory:\"${it.newsCategoryID}\"%20AND%20"
        }

        query.featured?.let {
            queryString = if (it) {
                "${queryString}featured:1"
            } else {
                "${queryString}NOT featured:1"
            }
        } ?: run { queryString = queryString.removeSuffix("%20AND%20") }

        queryString += ")"

        // Only a featured query gets an explicit sort order; every other query passes null.
        val sortOrder = query.featured?.let {
            if (it) "featuredOrder:asc,publishedDateTime:desc" else null
        }

        val newsViewModel = NewsViewModel()
        activeNewsViewModel = newsViewModel

        // The offset items are requested as well and skipped when displayed. Without a page size,
        // 10 are asked for, as the video list widget does.
        val pageSize = query.pageSize?.let { it + offset } ?: 10

        // Page "1" is always requested, so the offset is applied only in the drop below.
        newsViewModel.getNewsList("1", pageSize.toString(), queryString, sortOrder)

        activity?.let {
            newsViewModel.news.observe(it, androidx.lifecycle.Observer { news ->
                if (news.isNotEmpty()) {
                    // Example: pageSize 5 with offset 2 requests 7 items and shows the last 5. If
                    // offset is at least the count, the list is empty but the widget stays
                    // visible.
                    val newsToDisplay = news.drop(offset)
                    displaySearchResults(newsToDisplay)
                    binding.root.visibility = View.VISIBLE
                } else {
                    // An empty response hides the whole widget, title included.
                    binding.root.visibility = View.GONE
                }
            })
        }
    }

    private fun displaySearchResults(news: List<News>) {
        // Every emission builds a new adapter and layout manager instead of updating the existing
        // ones.
        val adapter = NewsContentAdapter(news, widgetContent, activity, theme)
        val orientation = if (widgetContent?.widgetType == ContentWidgetTypes.NEWS_LIST.textValue) {
            RecyclerView.VERTICAL
        } else {
            RecyclerView.HORIZONTAL
        }
        binding.recycler.layoutManager = LinearLayoutManager(binding.root.context, orientation, false)

        val helper = LinearSnapHelper()
        if (orientation == RecyclerView.HORIZONTAL) {
            // attachToRecyclerView throws if a fling listener is already set, so the one left by
            // an earlier snap helper is cleared first.
            binding.recycler.onFlingListener = null
            helper.attachToRecyclerView(binding.recycler)
        }

        binding.recycler.adapter = adapter

        if (widgetContent?.widgetStyle?.size == "small" && widgetContent?.widgetType ?: null == ContentWidgetTypes.NEWS_CAROUSEL.textValue) {
            val horizPadding = baseRecyclerPadding + binding.root.context.resources.getDimensionPixelSize(R.dimen.quarter_padding)
            // Only horizontal padding is kept here; the vertical padding is reset to zero.
            binding.recycler.setPadding(horizPadding,0,horizPadding,0)
        } else if (widgetContent?.widgetStyle?.size == "hero") {
            binding.recycler.setPadding(0,0,0,0)
            binding.indicatorContainer.visibility = View.VISIBLE
            // The indicator gets one step per displayed item, counted after the offset was
            // dropped.
            RecyclerViewWormIndicator(binding.indicatorContainer, binding.recycler, activeColor = ContextCompat.getColor(binding.root.context, R.color.colorPrimary)).setup(news.size)
            binding.container.setPadding(0,0,0,0)

            widgetContent?.let { content ->
                content.sectionSize?.let {
                    // A section holding only this widget loses the container's bottom margin.
                    if (it == 1) {
                        val containerParams = binding.container.layoutParams as ViewGroup.MarginLayoutParams
                        containerParams.bottomMargin = 0
                        binding.container.layoutParams = containerParams
                    }
                }
            }
        }
    }

    private fun setTheme(theme: ContentTheme) {
        // The when over ContentTheme has a branch for LIGHT and one for DARK, and each sets only
        // the title colour.
        when (theme) {
            ContentTheme.LIGHT -> {
                binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.content_widget_text_light))
            }
            ContentTheme.DARK -> {
                binding.title.setTextColor(ContextCompat.getColor(binding.root.context, R.color.content_widget_text_dark))
            }
        }
    }
}
