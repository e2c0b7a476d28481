package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.view.View
import androidx.fragment.app.FragmentActivity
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

    fun bind(content: WidgetContent) {
        // A JSON null comes back from optString as "null", so it is treated as unset.
        val rowTitle = content.rowData.widgetDataObject.optString("title")
        if (rowTitle.isNullOrEmpty() || rowTitle == "null") {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = rowTitle
            binding.title.visibility = View.VISIBLE
        }

        if (activity == null) return
        val viewModelFactory = Videos2Manager.getInstance(activity).videosProvider.viewModelFactory ?: return
        val viewModel = ViewModelProvider(activity, viewModelFactory).get(Videos2ViewModel::class.java)
        viewModel.categories.observe(activity) { categories ->
            showCategories(categories ?: emptyList())
        }
    }

    private fun showCategories(categories: List<Videos2Category>) {
        val adapter = Videos2LatestCategoriesAdapter(binding.root.context, this)
        categories.forEach { adapter.addCategory(it) }
        binding.recycler.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.recycler.adapter = adapter
    }

    override fun onCategoryClicked(category: Videos2Category) {
        callback?.onCategoryClicked(category)
    }
}
