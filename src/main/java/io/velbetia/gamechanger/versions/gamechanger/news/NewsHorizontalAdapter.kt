/*
 * Shows a fixed list of News items in a RecyclerView. onCreateViewHolder inflates one item layout
 * per holder. onBindViewHolder passes the item at the position to ItemViewHolder.bind, which fills
 * in the title, category, date and image and sets the click handler. The item count follows the
 * list's size. Clicks go to the HorizTabListener, along with the item's image view.
 */
package io.velbetia.gamechanger.versions.gamechanger.news

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.NewsItemHorizontalBinding
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.utils.DateUtil

class NewsHorizontalAdapter(
    private val context: Context,
    private val data: List<News>,
    private val callback: HorizTabListener
) : RecyclerView.Adapter<NewsHorizontalAdapter.ItemViewHolder>() {

    companion object {
        private const val TAG = "NewsHorizontalAdapter"
    }



    // Notified when an item is clicked, with the item's image view
    interface HorizTabListener {
        fun onHorizontalItemClicked(v: View, item: News?)
    }

    inner class ItemViewHolder(private val binding: NewsItemHorizontalBinding)
        : RecyclerView.ViewHolder(binding.root){

        fun bind(item: News?) {
            binding.newsItemTitle.text = item?.postTitle
            binding.newsItemCategory.text = item?.newsCategory

            val dateFormat = context.resources.getString(R.string.news_date_format)
            // The date style comes from the contents of a string resource. A format text
            // containing "elapsed" shows relative time, and any other format shows a formatted
            // date.
            if (dateFormat.contains("elapsed")) {
                binding.newsItemDate.text = DateUtil.getTimeElapsed(item?.publishedDateTime)
            } else {
                binding.newsItemDate.text = DateUtil.formatNewsDate(item?.publishedDateTime)
            }

            // If the item has no image key, the path stays null and Glide shows the placeholder.
            // Otherwise the key is appended to the handler URL after a fixed 640x360 size segment.
            val imgPath = item?.imageData?.key?.let {
                GcApiUrlsJvm.IMAGE_HANDLER_URL + "640x360/" + it
            }
            Glide.with(context)
                .load(imgPath)
                .fitCenter()
                .placeholder(R.drawable.placeholder_gradient)
                .into(binding.newsItemImage)

            // The listener is reset on every bind, so a recycled holder reports the item it shows
            // now.
            binding.root.setOnClickListener {
                callback.onHorizontalItemClicked(binding.newsItemImage, item)
            }
        }

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            NewsItemHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
