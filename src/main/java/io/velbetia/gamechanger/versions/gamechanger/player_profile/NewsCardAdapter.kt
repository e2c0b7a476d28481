/*
 * Feeds a list of News items to NewsCardViewHolder rows, passing each holder the click callback
 * given at construction. setData swaps the whole list and redraws every row.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.databinding.ItemNewsCardBinding
import io.velbetia.gamechanger.models.news.News

class NewsCardAdapter(
    private var newsItems: List<News>,
    private val onItemClickListener: (News) -> Unit
) : RecyclerView.Adapter<NewsCardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsCardViewHolder {
        val binding = ItemNewsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewsCardViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: NewsCardViewHolder, position: Int) {
        val newsItem = newsItems[position]
        holder.bind(newsItem)
    }

    override fun getItemCount(): Int = newsItems.size

    /**
     * Stores the given list reference as it is. notifyDataSetChanged then rebinds all visible
     * rows, with no per-item change tracking.
     */
    fun setData(newItems: List<News>) {
        newsItems = newItems
        notifyDataSetChanged()
    }
}
