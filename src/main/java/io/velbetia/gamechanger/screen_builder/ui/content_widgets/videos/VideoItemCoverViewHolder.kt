/*
 * Binds a video cover card inside a screen-builder content widget. A widget bind first sets the
 * title and image from the widget JSON. It then asks the activity-scoped Videos2ViewModel for the
 * video named by "videoID". When the matching response arrives, bind(videoData) restyles the card
 * by widget size, loads the 800x450 cover, sets the lock tag and sets the click. The stored
 * widgetContent carries the style and type from the first step to the second.
 */
package io.velbetia.gamechanger.screen_builder.ui.content_widgets.videos

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemCoverBinding
import io.velbetia.gamechanger.screen_builder.data.models.ContentTheme
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderClicks
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetBindableContentViewHolder
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetTypes
import io.velbetia.gamechanger.screen_builder.ui.content_widgets.ContentWidgetViewHolder
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse

/**
 * fullWidth chooses between a fixed carousel width and padded full width for non-hero cards. If
 * activity is null, no video is fetched, no hero font is loaded, and the click handler receives
 * null.
 */
class VideoItemCoverViewHolder(private val binding: ContentWidgetVideoItemCoverBinding,
                               private val fullWidth: Boolean,
                               private val activity: FragmentActivity?,
                               private val theme: ContentTheme) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {

    /**
     * Kept across binds so that bind(videoData) can read the widget's style size and type; it
     * keeps its last value when only bind(videoData) is called.
     */
    var widgetContent: WidgetContent? = null
    val TAG = "VideoItemWidgetViewHolder"
    override fun bind(_widgetContent: WidgetContent) {
        widgetContent = _widgetContent
        val widgetJSON = widgetContent?.widgetJSON
        if (widgetJSON != null) {
            binding.title.text = widgetJSON.optString("title")
            displayImage(widgetContent, binding.image)
            val videoID = widgetJSON.optString("videoID")
            // The fetch is asynchronous: title and image show at once, and the full card binding
            // follows when the response arrives.
            videoID?.let { getVideoById(it) }
        }
    }

    /**
     * Stores the content before delegating because bind(videoData) reads its style and type to
     * choose the layout.
     */
    fun bind(_widgetContent: WidgetContent?, videoData: Videos2Data?) {
        widgetContent = _widgetContent
        bind(videoData)
    }

    fun bind(videoData: Videos2Data?) {
        binding.video = videoData
        val size = widgetContent?.widgetStyle?.size
        // Hero is checked first, so a hero card ignores fullWidth. For example, size "hero" gives
        // zero margins and square corners, while any other size with fullWidth false gets the
        // carousel item width.
        if (size == "hero") {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            binding.card.radius = 0f
            // With no activity the typeface is null, so the title uses the default font.
            val typeface = activity?.assets?.let { Typeface.createFromAsset(it, binding.root.context.getString(R.string.hero_title_font)) }
            binding.title.typeface = typeface
            // The size is given in pixels because getDimension already converts the dimen to
            // pixels.
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.root.resources.getDimension(R.dimen.font_size_36))
            binding.title.isAllCaps = binding.root.resources.getBoolean(R.bool.hero_all_caps)
            // Only carousel heroes get the extra bottom gap under the details, and the type check
            // keeps the cast from running on other layout params.
            if (widgetContent?.widgetType.equals(ContentWidgetTypes.VIDEO_CAROUSEL.textValue) && binding.detailsContainer.layoutParams is ViewGroup.MarginLayoutParams) {
                val detailsParams = binding.detailsContainer.layoutParams as ViewGroup.MarginLayoutParams
                detailsParams.setMargins(0, 0, 0, binding.root.resources.getDimensionPixelSize(R.dimen.double_padding))
                binding.detailsContainer.requestLayout()
            }
        } else if (!fullWidth) {
            binding.root.layoutParams.width = binding.root.context
                    .resources.getDimensionPixelSize(R.dimen.carousel_item_width)
        } else if (widgetContent != null) {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            val padding = binding.root.context
                    .resources.getDimensionPixelSize(R.dimen.standard_padding)
            layoutParams.setMargins(padding, padding, padding, padding)
        }
        // Requests the 800 by 450 variant of the cover; fitCenter scales it to fit inside the
        // image view without cropping.
        Glide.with(binding.root.context)
                .load(videoData?.getImageUrl(800, 450))
                .fitCenter()
                .into(binding.image)
        Videos2Manager.getInstance(binding.root.context).videosProvider.handleEntitlementTag(videoData, binding.lock)
        // The listener captures this bind's videoData, so a later bind replaces it with the new
        // video.
        binding.root.setOnClickListener { ScreenBuilderClicks.onVideoClicked(videoData, activity) }
    }

    private fun getVideoById(videoID: String) {
        // Nothing happens if the activity or the provider's factory is null.
        activity?.let { activity ->
            Videos2Manager.getInstance(activity).videosProvider.viewModelFactory?.run {
                // The view model is scoped to the activity, so every holder shares one instance
                // and one singleVideo stream.
                val viewModel = ViewModelProvider(activity, this).get(Videos2ViewModel::class.java)
                viewModel.getVideoById(videoID)
                // A rebound holder drops its earlier observer, which would still bind its old video here.
                observeForThisBind(activity, viewModel.singleVideo, Observer { video: Videos2VideoResponse? ->
                    if (video != null && video.tag == videoID) {
                        // The tag check drops responses meant for other holders' requests on the
                        // shared stream.
                        bind(video.data)
                    }
                })
            }
        }
    }
}
