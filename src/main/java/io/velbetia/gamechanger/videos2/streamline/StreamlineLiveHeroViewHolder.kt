package io.velbetia.gamechanger.videos2.streamline

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.view_holders.live.LiveHeroViewHolder

/**
 * A live Streamline stream. Each schedule item is one stream whose asset media type is "audio" or
 * "video": only the matching button shows, and a tap hands the item and that type to the click
 * listener, which checks the entitlement before playing.
 */
class StreamlineLiveHeroViewHolder(
        binding: ViewBinding,
        context: Context,
        clickListener: (Videos2Data, String) -> Unit
) : LiveHeroViewHolder(binding, context, clickListener) {

    override fun handleData(data: Videos2Data?) {
        setupVideoButton()
        setupAudioButton()
    }

    override fun setupVideoButton() {
        val item = data
        val isVideo = item?.assetMediaType == "video"
        watchContainer?.visibility = if (isVideo) View.VISIBLE else View.GONE
        watchContainer?.setOnClickListener {
            if (item != null) clickListener(item, "video")
        }
    }

    override fun setupAudioButton() {
        val item = data
        val isAudio = item?.assetMediaType == "audio"
        listenContainer?.visibility = if (isAudio) View.VISIBLE else View.GONE
        listenContainer?.setOnClickListener {
            if (item != null) clickListener(item, "audio")
        }
    }
}
