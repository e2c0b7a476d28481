/*
 * Binds one row of the horizontal live strip: time, date, title, a live tag, a thumbnail and an
 * availability label taken from streamline asset data. A tap on the row opens the LIVE tab of the
 * videos screen through MainActivity's navigation handler, so the activity passed in must be a
 * MainActivity. Thumbnail loading falls back to the configured fallback image key when the item
 * has no image URL.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.live

import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.Videos2LiveItemHorizontalBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2TabFragments

class LiveItemHorizontalViewHolder(
        private val binding: Videos2LiveItemHorizontalBinding,
        private val activity: FragmentActivity
): RecyclerView.ViewHolder(binding.root) {

    private val tag = this::class.java.name

    fun bind(data: Videos2Data?) {
        // Null data returns before any view is touched.
        if (data == null) return

        binding.root.setOnClickListener {
            (activity as MainActivity).navigationHandler.goToVideos2Tab(Videos2TabFragments.LIVE.text)
        }

        binding.time.text = data.getFormattedTime(activity)
        binding.date.text = activity.getString(R.string.date_dash, data.getFormattedDate(activity))
        binding.title.text = data.title

        // The tag is shown only while the item reports itself live now, and it is hidden
        // otherwise.
        binding.liveTag.visibility = if (data.isLiveNow(activity)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 400×200 is the requested thumbnail size. A null URL falls back to the image handler base
        // plus the config's fallback key.
        var urlString = data.getImageUrl(400, 200)
        if (urlString == null) {
            val config = Videos2Manager.getInstance(activity).videosProvider.config
            urlString = GcApiUrlsJvm.IMAGE_HANDLER_URL + config?.fallbackImageKey
        }
        Glide.with(activity)
            .load(urlString)
            .fitCenter()
            .into(binding.thumbnail)

        // Cleared first so that a reused row shows no stale text when no label is chosen or the
        // lookup throws.
        binding.availability.text = ""
        try {
            // Only the two streamline types carry asset data. Other items show no availability
            // text.
            val streamlineContent = when (data) {
                is StreamlineLiveVideos2Data -> {
                    data.streamlineVideoData
                }
                is StreamlineVideos2Data -> {
                    data.streamlineVideoData
                }
                else -> null
            }
            streamlineContent?.attributes?.streamingData?.assetData?.let { assetData ->
                val hasVideoAsset = assetData.any { it.mediaType == "video" && it.assetID != null }
                val hasAudioAsset = assetData.any { it.mediaType == "audio" && it.assetID != null }
                var availabilityText: String? = null
                if (hasVideoAsset && hasAudioAsset) {
                    availabilityText = "Live video & audio"
                } else {
                    if (hasVideoAsset) {
                        availabilityText = "Live video"
                    } else if (hasAudioAsset) {
                        availabilityText = "Live audio"
                    }
                }
                // If neither kind of asset is present, the availability view stays empty.
                availabilityText?.let {
                    binding.availability.text = it
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the asset data is logged as a warning, and the
            // availability view stays empty.
            Log.w(tag, e)
        }
    }
}
