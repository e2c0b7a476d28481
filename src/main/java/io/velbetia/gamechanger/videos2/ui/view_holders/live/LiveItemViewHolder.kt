package io.velbetia.gamechanger.videos2.ui.view_holders.live

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.Videos2LiveItemBinding
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data

/**
 * One scheduled event of the live list: its time, date, title and image, tagged while it is live.
 */
class LiveItemViewHolder(
        private val binding: Videos2LiveItemBinding,
        private val activity: FragmentActivity
): RecyclerView.ViewHolder(binding.root) {

    fun bind(data: Videos2Data?) {
        // A null item leaves the previous content on this holder unchanged.
        if (data == null) return

        binding.time.text = data.getFormattedTime(activity)
        binding.date.text = activity.getString(R.string.date_dash, data.getFormattedDate(activity))
        binding.title.text = data.title

        binding.liveTag.visibility = if (data.isLiveNow(activity)) View.VISIBLE else View.GONE

        // Without an image of its own, the fallback image from the provider config is shown.
        var urlString = data.getImageUrl(400, 200)
        if (urlString == null) {
            val config = Videos2Manager.getInstance(activity).videosProvider.config
            urlString = GcApiUrlsJvm.IMAGE_HANDLER_URL + config?.fallbackImageKey
        }
        Glide.with(activity)
            .load(urlString)
            .fitCenter()
            .into(binding.thumbnail)
    }
}
