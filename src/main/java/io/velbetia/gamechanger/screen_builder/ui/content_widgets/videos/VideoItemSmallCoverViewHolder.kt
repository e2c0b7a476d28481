/*
 * Binds a small video cover card in a screen-builder content widget. The widget JSON supplies the
 * title and the first image, and its "videoID" is fetched through the activity-scoped
 * Videos2ViewModel. When the response for that ID arrives, bind(videoData) loads the 800x450
 * cover, applies the entitlement lock and sets the click. Unlike the larger cover, it changes no
 * layout sizes or margins.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.videos

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemSmallCoverBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderClicks
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse

class VideoItemSmallCoverViewHolder(private val binding: ContentWidgetVideoItemSmallCoverBinding,
                                    private val activity: FragmentActivity?,
                                    private val theme: ContentTheme) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {

    val TAG = "VideoItemSmallCoverViewHolder"

    /**
     * Nothing is bound when the widget has no JSON.
     */
    override fun bind(widgetContent: WidgetContent) {
        val widgetJSON = widgetContent.widgetJSON
        if (widgetJSON != null) {
            binding.title.text = widgetJSON.optString("title")
            this.displayImage(widgetContent, binding.image)
            val videoID = widgetJSON.optString("videoID")
            // Title and image show at once; the video fields follow later through the observer.
            videoID?.let { getVideoById(it) }
        }
    }

    /**
     * Can also be called directly with ready data; a null videoData is passed on to the binding,
     * Glide, the lock handler and the click.
     */
    fun bind(videoData: Videos2Data?) {
        binding.video = videoData
        Glide.with(binding.root.context)
                .load(videoData?.getImageUrl(800, 450))
                .fitCenter()
                .into(binding.image)
        Videos2Manager.getInstance(binding.root.context).videosProvider.handleEntitlementTag(videoData, binding.lock)
        binding.root.setOnClickListener { ScreenBuilderClicks.onVideoClicked(videoData, activity) }
    }

    private fun getVideoById(videoID: String) {
        // Skipped entirely when the activity or the view model factory is null.
        activity?.let { activity ->
            Videos2Manager.getInstance(activity).videosProvider.viewModelFactory?.run {
                // There is one view model per activity, so its singleVideo is shared by all
                // holders, and the tag check below keeps this holder to its own ID.
                val viewModel = ViewModelProvider(activity, this).get(Videos2ViewModel::class.java)
                viewModel.getVideoById(videoID)
                // A rebound holder drops its earlier observer, which would still bind its old video here.
                observeForThisBind(activity, viewModel.singleVideo, Observer { video: Videos2VideoResponse? ->
                    if (video != null && video.tag == videoID) {
                        bind(video.data)
                    }
                })
            }
        }
    }
}
