/*
 * Fills one live "hero" card, large or small layout, with a title, a thumbnail and a description
 * that can be expanded, and leaves the audio, video and data-specific behaviour to subclasses
 * through open hooks. bind stores the item, fills the shared views and sets the watch and listen
 * containers, then calls handleData. Tapping the card toggles the description through
 * ExpandCollapse, whose listener callbacks update the More label.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.live

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.commons_move_me.ExpandCollapse
import io.velbetia.gamechanger.databinding.Videos2LiveHeroLargeBinding
import io.velbetia.gamechanger.databinding.Videos2LiveHeroSmallBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data

open class LiveHeroViewHolder(
        private val binding: ViewBinding,
        val mContext: Context,
        val clickListener: (Videos2Data, String) -> Unit
) : RecyclerView.ViewHolder(binding.root), ExpandCollapse.ExpandCollapseListener {

    /**
     * The last item passed to bind, kept so subclasses can read it after binding.
     */
    var data: Videos2Data? = null
    /**
     * Whether the description is shown expanded. It is flipped on every tap that finds a
     * description view.
     */
    private var expanded = false

    /**
     * Set in setBindingOption from either hero layout before handleData runs, so overrides of
     * handleData can use it.
     */
    var watchContainer: RelativeLayout? = null
    var listenContainer: RelativeLayout? = null

    /**
     * The order matters: views and containers are filled first, so handleData sees them ready.
     */
    fun bind(data: Videos2Data?) {
        this.data = data
        setBindingOption(data)
        handleData(data)
    }

    open fun setupAudioButton() {

    }

    open fun setupVideoButton() {

    }

    open fun handleData(data: Videos2Data?) {

    }

    /**
     * This getter and the three below return null for any binding other than the two hero layouts,
     * and every caller uses ?. so that step is skipped.
     */
    private fun getTitleView(): AppCompatTextView? =
            when (binding) {
                is Videos2LiveHeroLargeBinding -> binding.title
                is Videos2LiveHeroSmallBinding -> binding.title
                else -> null
            }

    private fun getThumbnailView(): AppCompatImageView? =
            when (binding) {
                is Videos2LiveHeroLargeBinding -> binding.thumbnail
                is Videos2LiveHeroSmallBinding -> binding.thumbnail
                else -> null
            }

    private fun getDescriptionView(): AppCompatTextView? =
            when (binding) {
                is Videos2LiveHeroLargeBinding -> binding.description
                is Videos2LiveHeroSmallBinding -> binding.description
                else -> null
            }

    private fun getMoreButton(): AppCompatTextView? =
            when (binding) {
                is Videos2LiveHeroLargeBinding -> binding.more
                is Videos2LiveHeroSmallBinding -> binding.more
                else -> null
            }
    
    private fun setBindingOption(data: Videos2Data?) {
        getTitleView()?.text = data?.title

        // 600×400 is the requested image size. When no URL comes back, one is built from the image
        // handler base plus the config's fallback key.
        var url: String? = data?.getImageUrl(600, 400)
        if (url == null) {
            val config = Videos2Manager.getInstance(mContext).videosProvider.config
            url = GcApiUrlsJvm.IMAGE_HANDLER_URL + config?.fallbackImageKey
        }

        getThumbnailView()?.let {
            // Loads through the application context, so the request follows the application's
            // lifecycle instead of a screen's.
            Glide.with(GamechangerApplication.appContext)
                    .load(url)
                    .fitCenter()
                    .into(it)
        }

        when (binding) {
            is Videos2LiveHeroLargeBinding -> {
                watchContainer = binding.watchContainer
                listenContainer = binding.listenContainer
            }
            is Videos2LiveHeroSmallBinding -> {
                watchContainer = binding.watchContainer
                listenContainer = binding.listenContainer
            }
        }

        val descriptionText = data?.description
        // When there is no description, the More button is hidden, the description text is
        // cleared and the card's click listener is removed.
        if (descriptionText.isNullOrEmpty()) {
            getMoreButton()?.visibility = View.GONE
            getDescriptionView()?.text = null
            binding.root.setOnClickListener(null)
        } else {
            getDescriptionView()?.text = descriptionText
            getMoreButton()?.visibility = View.VISIBLE

            // Tapping the card toggles the description between expanded and collapsed
            binding.root.setOnClickListener {
                // With no description view the tap does nothing and the expanded flag stays
                // unchanged.
                getDescriptionView()?.let {
                    if (expanded) {
                        ExpandCollapse.collapse(it, this)
                    } else {
                        ExpandCollapse.expand(it, this)
                    }
                    // The flag flips when the tap is handled. The label text changes only in the
                    // Expanded and Collapsed callbacks.
                    expanded = !expanded
                }
            }
        }
    }

    /**
     * ExpandCollapseListener callback that relabels the More button with the "less" text, and
     * Collapsed restores "more".
     */
    override fun Expanded() {
        getMoreButton()?.text = mContext.getString(R.string.less)
    }

    override fun Collapsed() {
        getMoreButton()?.text = mContext.getString(R.string.title_more)
    }

    companion object {
        private const val TAG = "LiveHeroViewHolder"
    }
}
