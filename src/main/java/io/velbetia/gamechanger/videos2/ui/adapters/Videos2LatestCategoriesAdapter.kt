/*
 * Shows a list of categories that only grows, in a RecyclerView with one row type. Each row is a
 * LatestCategoryItemViewHolder built with the constructor's context and click callback. Items
 * arrive only through addCategory, which appends and announces one insertion.
 */
package io.velbetia.gamechanger.videos2.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.Videos2LatestCategoryItemBinding
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.ui.view_holders.latest.LatestCategoryItemViewHolder

class Videos2LatestCategoriesAdapter(private val context: Context, private val callback: ClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mData = mutableListOf<Videos2Category>()

    /**
     * The listener interface to call when a category is clicked.
     */
    interface ClickListener {
        fun onCategoryClicked(category: Videos2Category)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CATEGORY -> Videos2LatestCategoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ).run {
                LatestCategoryItemViewHolder(
                    this,
                    context,
                    callback
                )
            }
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as? LatestCategoryItemViewHolder)?.bind(mData[position])
    }

    override fun getItemCount() = mData.size
    /**
     * Every position reports TYPE_CATEGORY, so the throwing branch in onCreateViewHolder is not
     * reached.
     */
    override fun getItemViewType(position: Int) = TYPE_CATEGORY

    /**
     * A public callable method that adds a category item to [mData].
     */
    fun addCategory(category: Videos2Category) {
        mData.add(category)
        // Only the new last position is announced, so existing rows are not rebound. For example,
        // after a third add the size is 3 and position 2 is inserted.
        notifyItemInserted(mData.size - 1)
    }

    companion object {
        private const val TYPE_CATEGORY = 0
    }
}
