/*
 * Binds one hero row of the video list. It colours the row by its hero mode, fills the header,
 * subheader and background image, and turns the hero's widget JSON into video items shown in a
 * horizontal carousel. bind must run first: it stores the hero content, whose mode the carousel
 * adapter reads, and the parse that fills the related-video list. Carousel taps come back through
 * this holder, which forwards the tapped video with the full parsed list to the outer listener.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.Videos2LatestHeroMultipurposeBinding
import io.velbetia.gamechanger.helpers.CenterZoomLayoutManager
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestCarouselAdapter
import org.json.JSONObject

class LatestHeroMultipurposeViewHolder(
    private val binding: Videos2LatestHeroMultipurposeBinding,
    private val context: Context,
    private val callback: Videos2LatestAdapter.ClickListener?
) : RecyclerView.ViewHolder(binding.root), Videos2LatestCarouselAdapter.ClickListener {

    /**
     * Replaced on each bind and read again when the carousel adapter is built.
     */
    private var heroContent: Videos2HeroContent? = null
    /**
     * Holds every parsed video, not only the five shown, and is passed along with each click; null
     * until the first parse finishes.
     */
    private var relatedVids: List<Videos2Data>? = null
    private val TAG = this::class.simpleName

    fun bind(heroContent: Videos2HeroContent) {
        this.heroContent = heroContent

        // A missing mode is treated as "dark".
        val mode = heroContent.heroMode ?: "dark"
        Log.d(TAG, "bind HERO: $mode")

        setupTheme(mode)

        binding.header.text = heroContent.title
        binding.subheader.text = heroContent.subtitle

        // The URL is the image handler base with the key appended; with no key nothing is loaded
        // and the background keeps what it held.
        heroContent.backgroundImageKey?.let { imageKey ->
            Glide.with(context)
                .load("${GcApiUrlsJvm.IMAGE_HANDLER_URL}$imageKey")
                .into(binding.background)
        }

        parseSelectedVideos(heroContent)
    }

    /**
     * Only "dark" and "club" change colours, and both use the dark header colour; any other mode
     * returns early, so colours set by an earlier bind stay in place.
     */
    private fun setupTheme(mode: String) {
        val (bgColor, textColor) = when (mode) {
            "dark" -> R.color.videos2_hero_background_dark to R.color.videos2_hero_header_dark
            "club" -> R.color.videos2_hero_background_club to R.color.videos2_hero_header_dark
            else -> return
        }

        binding.container.setBackgroundColor(ContextCompat.getColor(context, bgColor))
        binding.header.setTextColor(ContextCompat.getColor(context, textColor))
        binding.subheader.setTextColor(ContextCompat.getColor(context, textColor))
    }

    private fun parseSelectedVideos(heroContent: Videos2HeroContent) {
        // A failure on any entry skips the whole carousel, not just that entry, and the recycler
        // is left with an empty carousel.
        try {
            // Missing or non-object widget data returns before the carousel is touched, so the
            // recycler keeps its previous adapter.
            val widgetObj = heroContent.widgetDataObject as? JSONObject ?: return
            val selectedVideos = widgetObj.optJSONArray("selectedFeaturedVideos") ?: return

            val gson = Gson()
            val videos2DataList = mutableListOf<Videos2Data>()

            for (i in 0 until selectedVideos.length()) {
                val vObj = selectedVideos.getJSONObject(i)
                // An entry with no or an empty "data" string is skipped on its own.
                val dataJson = vObj.optString("data").takeIf { it.isNotEmpty() } ?: continue

                val streamlineContent = gson.fromJson(dataJson, StreamlineContent::class.java)

                // When the flag is set, the "image" string is parsed as ImageData and attached; it
                // is dropped if the content has no attributes.
                if (vObj.optBoolean("customThumbnail", false)) {
                    val imageJson = vObj.optString("image")
                    val imageData = gson.fromJson(imageJson, ImageData::class.java)
                    streamlineContent.attributes?.customThumbnail = imageData
                }

                videos2DataList.add(StreamlineVideos2Data(streamlineContent))
            }

            addVideosToCarousel(videos2DataList)
        } catch (e: Exception) {
            Log.e(TAG, "Error parsing hero videos", e)
            addVideosToCarousel(emptyList())
        }
    }

    private fun addVideosToCarousel(videos2DataList: List<Videos2Data>) {
        this.relatedVids = videos2DataList

        val recycler = binding.recycler
        recycler.layoutManager = CenterZoomLayoutManager(recycler.context)

        val adapter = Videos2LatestCarouselAdapter(this, heroContent?.heroMode)
        // Only the first five are shown: 8 parsed videos give 5 cards, while relatedVids still
        // holds all 8.
        videos2DataList.take(5).forEach { adapter.addVideo(it) }
        recycler.adapter = adapter

        // attachToRecyclerView throws if a fling listener is already set, which a snap helper from
        // an earlier bind would have left, so it is cleared first.
        recycler.onFlingListener = null
        LinearSnapHelper().attachToRecyclerView(recycler)
    }

    override fun onVideoClicked(data: Videos2Data) {
        // With no callback the click is ignored.
        callback?.onVideoClicked(data, relatedVids ?: emptyList())
    }
}
