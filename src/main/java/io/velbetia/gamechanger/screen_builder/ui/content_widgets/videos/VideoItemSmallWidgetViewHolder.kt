/*
 * Shows one small video tile, first from a content widget's JSON and then from full video data
 * once it loads. The JSON bind sets the title and widget image. When a video id is present and an
 * activity is available, it also asks the activity-scoped Videos2ViewModel for that video. The
 * observer passes the matching response to bind(Videos2Data?), which swaps in the video's image,
 * lets the videos provider set the lock view and wires the click. Without an activity or a view
 * model factory, the tile keeps only the JSON title and image.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.videos

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.databinding.Videos2BrowseItemSmallBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderClicks
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse

class VideoItemSmallWidgetViewHolder(
    private val binding: Videos2BrowseItemSmallBinding,
    private val activity: FragmentActivity?,
    private val theme: ContentTheme,
) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {

    val TAG = "VideoItemSmallWidgetViewHolder"

    override fun bind(widgetContent: WidgetContent) {
        // With no widget JSON nothing is set, so a recycled holder keeps the title and image of
        // its earlier item.
        widgetContent.widgetJSON?.let {
            binding.title.text = it.optString("title")
            displayImage(widgetContent, binding.image)
            it.optString("videoID")?.let {
                getVideoById(it)
            }
        }
    }

    fun bind(videoData: Videos2Data?) {
        binding.video = videoData
        // Replaces the image set by displayImage with the video's own image, requested at 800 by
        // 450.
        Glide.with(binding.root.context).load(videoData?.getImageUrl(width = 800, height = 450))
            .fitCenter().into(binding.image)
        Videos2Manager.getInstance(binding.root.context).videosProvider.handleEntitlementTag(
            videoData,
            binding.lock
        )
        // The listener captures this videoData, so each later bind replaces the video that a click
        // opens.
        binding.root.setOnClickListener { ScreenBuilderClicks.onVideoClicked(videoData, activity) }
    }

    private fun getVideoById(videoID: String) {
        activity?.let { fragmentActivity ->
            val factory =
                Videos2Manager.getInstance(fragmentActivity).videosProvider.viewModelFactory
            factory?.let {
                // The view model is scoped to the activity, so every holder in it shares this one
                // instance and its singleVideo stream, which is why the observer filters responses
                // by tag.
                ViewModelProvider(activity, it).get(Videos2ViewModel::class.java)
                    .apply {
                        // Only bind the response that belongs to this widget's video
                        val observer = Observer<Videos2VideoResponse?> { videoResponse ->
                            if (videoResponse?.tag == videoID) {
                                bind(videoResponse.data)
                            }
                        }
                        getVideoById(videoID)
                        // Observing after the request still works because LiveData gives a new
                        // observer its latest value. The observer stays registered until this
                        // holder is bound again or the activity ends.
                        observeForThisBind(fragmentActivity, singleVideo, observer)
                    }
            }
        }
    }
}
