/*
 * Fills one news card with its title, category, formatted date and a centre-cropped image loaded
 * by Glide. Taps anywhere on the card are forwarded to the callback along with the bound News
 * item.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ItemNewsCardBinding
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.utils.DateUtil

class NewsCardViewHolder(
    private val binding: ItemNewsCardBinding,
    private val onItemClickListener: (News) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(news: News) {
        binding.title.text = news.postTitle
        // The category falls back from newsCategory to postCategoryName, and shows an empty string
        // when both are null.
        binding.category.text = news.newsCategory ?: news.postCategoryName ?: ""
        val context = binding.root.context
        binding.date.text = DateUtil.formatNewsDate(news.publishedDateTime)

        // The listing image key is preferred over the main image key. The URL places the 640x360
        // path segment between the image handler base and the key.
        val imageKey = news.listingImageData?.key ?: news.imageData?.key
        val imageUrl = "${GcApiUrlsJvm.IMAGE_HANDLER_URL}/640x360/$imageKey"
        Glide.with(context)
            .load(imageUrl)
            .centerCrop()
            .into(binding.image)

        binding.root.setOnClickListener {
            onItemClickListener(news)
        }
    }
}
