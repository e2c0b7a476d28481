/*
 * Shows an optional row title and a horizontal list of categories taken from the activity-scoped
 * Videos2ViewModel. bind sets the title and then subscribes this holder's single observer to the
 * model's categories, with the activity as owner. Attach and detach pause and resume that
 * subscription. The observer rebuilds the inner list only when a different list instance arrives,
 * and taps pass through this holder to the outer click listener.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2LatestCategoriesBinding
import io.velbetia.gamechanger.models.news.WidgetContent
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestCategoriesAdapter

/**
 * A row of the video categories loaded by the shared view model; a tap opens that category.
 */
class LatestCategoriesViewHolder(private val binding: Videos2LatestCategoriesBinding,
                                 private val activity: FragmentActivity?,
                                 private val callback: Videos2LatestAdapter.ClickListener?)
    : RecyclerView.ViewHolder(binding.root), Videos2LatestCategoriesAdapter.ClickListener {

    /**
     * The list last drawn, compared by identity rather than by content.
     */
    private var shownCategories: List<Videos2Category>? = null
    private val categoriesObserver = Observer<List<Videos2Category>?> { categories ->
        // Observing again on attach delivers the same list once more; the row is not rebuilt.
        if (categories == null || categories !== shownCategories) {
            shownCategories = categories
            showCategories(categories ?: emptyList())
        }
    }
    private var categoriesLiveData: LiveData<List<Videos2Category>?>? = null

    init {
        // A row dropped by a refresh or a destroyed view stops observing until it is shown again.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                activity?.let { categoriesLiveData?.observe(it, categoriesObserver) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                categoriesLiveData?.removeObserver(categoriesObserver)
            }
        })
    }

    fun bind(content: WidgetContent) {
        // A JSON null comes back from optString as "null", so it is treated as unset.
        val rowTitle = content.rowData.widgetDataObject.optString("title")
        if (rowTitle.isNullOrEmpty() || rowTitle == "null") {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = rowTitle
            binding.title.visibility = View.VISIBLE
        }

        // Without an activity or a view-model factory the row shows only its title and observes
        // nothing.
        if (activity == null) return
        val viewModelFactory = Videos2Manager.getInstance(activity).videosProvider.viewModelFactory ?: return
        // Scoped to the activity, so every row bound in that activity shares one view model and
        // one categories LiveData.
        val viewModel = ViewModelProvider(activity, viewModelFactory).get(Videos2ViewModel::class.java)
        // LiveData ignores observing again with an observer it already holds. Removing it first
        // and clearing shownCategories makes the new registration deliver the current list and
        // draw it, even when the same instance was shown before.
        viewModel.categories.removeObserver(categoriesObserver)
        categoriesLiveData = viewModel.categories
        shownCategories = null
        viewModel.categories.observe(activity, categoriesObserver)
    }

    private fun showCategories(categories: List<Videos2Category>) {
        // A new adapter and layout manager are built for each distinct list that is delivered.
        val adapter = Videos2LatestCategoriesAdapter(binding.root.context, this)
        categories.forEach { adapter.addCategory(it) }
        binding.recycler.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.recycler.adapter = adapter
    }

    override fun onCategoryClicked(category: Videos2Category) {
        // With no callback the tap is ignored.
        callback?.onCategoryClicked(category)
    }
}
