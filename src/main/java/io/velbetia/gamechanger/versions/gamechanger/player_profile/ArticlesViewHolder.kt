/*
 * Binds a player-profile articles section as a horizontal, snapping carousel of up to five news
 * cards. The whole item is hidden while the section is loading or has no items. The layout
 * manager, snap helper and NewsCardAdapter are created on the first visible bind only. Later binds
 * reuse the stored adapter and just replace its data. Tapping a card starts NativeNewsActivity
 * with the News item serialized under the NEWS_ITEM key, then applies a slide transition when the
 * context is an Activity.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ItemPlayerNewsBinding
import io.velbetia.gamechanger.news_article.NativeNewsActivity

class ArticlesViewHolder(
    private val binding: ItemPlayerNewsBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var newsCardAdapter: NewsCardAdapter? = null


    fun bind(articlesSection: PlayerProfileSection.Articles) {
        val newsItems = articlesSection.newsItems

        // Both conditions must hold. A loaded section with zero items is hidden entirely (GONE)
        // rather than shown empty.
        val visible = !articlesSection.isLoading && newsItems.isNotEmpty()

        binding.root.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {

            binding.newsTitle.text = binding.newsTitle.context.getString(R.string.title_news)
            binding.newsTitle.visibility = View.VISIBLE

            binding.articlesRecyclerView.visibility = View.VISIBLE

            // A null adapter means this holder has not been set up yet, so the setup below runs
            // once per holder. Later binds skip it and only refresh the data.
            if (binding.articlesRecyclerView.adapter == null) {
                binding.articlesRecyclerView.layoutManager =
                    LinearLayoutManager(
                        binding.root.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

                // The adapter starts empty and is filled by setData below. Its click lambda reads
                // binding.root.context when the tap happens, not when the adapter is created.
                newsCardAdapter = NewsCardAdapter(emptyList()) { newsItem ->
                    val context = binding.root.context
                    val intent = Intent(context, NativeNewsActivity::class.java)

                    val bundle = Bundle()
                    bundle.putSerializable("NEWS_ITEM", newsItem)
                    intent.putExtras(bundle)
                    context.startActivity(intent)

                    // Add animation
                    (context as? Activity)?.overridePendingTransition(
                        R.anim.enter_from_right,
                        R.anim.exit_to_left
                    )
                }

                val snapHelper = LinearSnapHelper()
                // Any existing fling listener is cleared first because
                // SnapHelper.attachToRecyclerView throws if one is already set.
                binding.articlesRecyclerView.onFlingListener = null
                snapHelper.attachToRecyclerView(binding.articlesRecyclerView)
                binding.articlesRecyclerView.adapter = newsCardAdapter
            }

            // Runs on every visible bind, including the first. Only the first five items are
            // shown, so eight articles give five cards and three give three.
            newsCardAdapter?.setData(newsItems.take(5))
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ArticlesViewHolder {
            val binding = ItemPlayerNewsBinding.inflate(inflater, parent, false)
            return ArticlesViewHolder(binding)
        }
    }
}
