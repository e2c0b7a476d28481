/*
 * Renders a video card whose look depends on the widget's style. Hero cards lose their margins and
 * corner radius and take the hero title font, size and caps. Other cards get a fixed carousel
 * width or, when full width, standard padding on every side. A JSON bind stores the widget, fills
 * the title and image, requests the video by id from the activity-scoped Videos2ViewModel and
 * styles the card; the observer later hands the matching video to bind(Videos2Data?). Every video
 * bind restyles the card from the stored widgetContent, so that field must be set before video
 * data is bound.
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
import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemBinding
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

class VideoItemWidgetViewHolder(
    private val binding: ContentWidgetVideoItemBinding,
    private val fullWidth: Boolean,
    private val activity: FragmentActivity?,
    private val theme: ContentTheme,
) : ContentWidgetViewHolder(binding.root), ContentWidgetBindableContentViewHolder {

    val TAG = VideoItemWidgetViewHolder::class.simpleName

    /**
     * Both WidgetContent binds set this. When video data arrives through the observer after the
     * JSON bind, setCardStyle gets the widget stored here, so a hero widget keeps its hero style.
     */
    var widgetContent: WidgetContent? = null

    override fun bind(widgetContent: WidgetContent) {
        this.widgetContent = widgetContent
        val widgetJSON = widgetContent.widgetJSON
        binding.title.text = widgetJSON?.optString("title")

        displayImage(widgetContent, binding.image)
        widgetJSON?.optString("videoID")?.let {
            getVideoById(it)
        }

        setCardStyle(widgetContent)
    }


    /**
     * The WidgetContent object is attached so that its widget style
     * can be applied when the video data is bound.
     */
    fun bind(widgetContent: WidgetContent?, videoData: Videos2Data?) {
        this.widgetContent = widgetContent
        bind(videoData)
    }

    /**
     * When this is called alone, the style comes from whatever widget was stored last; with none
     * stored, setCardStyle takes its non-hero branch.
     */
    fun bind(videoData: Videos2Data?) {
        binding.video = videoData
        setCardStyle(widgetContent)
        Glide.with(binding.root.context).load(videoData?.getImageUrl(width = 800, height = 450))
            .fitCenter().into(binding.image)

        Videos2Manager.getInstance(binding.root.context).videosProvider.handleEntitlementTag(
            videoData,
            binding.lock
        )

        binding.root.setOnClickListener { ScreenBuilderClicks.onVideoClicked(videoData, activity) }

        // Applies the data-binding expressions that read binding.video now instead of on the next
        // frame, so the card shows the new video at once.
        binding.executePendingBindings()
    }

    private fun getVideoById(videoID: String) {
        activity?.let { fragmentActivity ->
            val factory =
                Videos2Manager.getInstance(fragmentActivity).videosProvider.viewModelFactory
            factory?.let {
                // Every holder in the activity shares this view model and its singleVideo stream,
                // so the observer drops responses tagged for other videos.
                ViewModelProvider(activity, it).get(Videos2ViewModel::class.java).apply {
                    // Only bind the response that belongs to this widget's video
                    val observer = Observer<Videos2VideoResponse?> { videoResponse ->
                        if (videoResponse?.tag == videoID) {
                            // A null response fails the tag test because videoID is never null, so
                            // data is read only from a present response.
                            bind(videoResponse.data)
                        }
                    }
                    getVideoById(videoID)
                    // A rebound holder drops its earlier observer, which would still bind its old video here.
                    observeForThisBind(fragmentActivity, singleVideo, observer)
                }
            }
        }
    }

    private fun setCardStyle(widgetContent: WidgetContent?) {
        // A null widget, a null style and any size other than hero all fall to the else branch.
        when (widgetContent?.widgetStyle?.size) {
            "hero" -> {
                val root = binding.root
                (root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
                binding.card.radius = 0F
                // With no activity the typeface is set to null, so the title uses the default
                // typeface.
                binding.title.typeface =
                    activity?.assets?.let {
                        Typeface.createFromAsset(
                            it,
                            binding.root.context.getString(R.string.hero_title_font)
                        )
                    }
                // getDimension already returns pixels, so the size is given in pixel units to
                // avoid scaling it a second time.
                binding.title.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    binding.root.resources.getDimension(R.dimen.videos2_hero_title_text)
                )
                binding.title.isAllCaps = binding.root.resources.getBoolean(R.bool.hero_all_caps)

                // Only hero cards inside a video carousel get the extra bottom margin under their
                // details.
                if (widgetContent?.widgetType == ContentWidgetTypes.VIDEO_CAROUSEL.textValue) {
                    if (binding.detailsContainer.layoutParams is ViewGroup.MarginLayoutParams) {
                        (binding.detailsContainer.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                            0,
                            0,
                            0,
                            binding.root.resources.getDimensionPixelSize(R.dimen.double_padding)
                        )
                        // Changing the layout params object in place does not schedule a layout
                        // pass, so one is requested here.
                        binding.detailsContainer.requestLayout()
                    }
                }
            }
            else -> {
                if (!fullWidth) {
                    // Narrow cards get a fixed width and keep their existing margins.
                    binding.root.layoutParams.width =
                        binding.root.context.resources.getDimensionPixelSize(R.dimen.carousel_item_width)
                } else {
                    // Full-width cards get standard padding margins only when a widget is stored;
                    // with none, the margins stay as they were.
                    widgetContent?.let {
                        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                            binding.root.context.resources.getDimensionPixelSize(R.dimen.standard_padding),
                            binding.root.context.resources.getDimensionPixelSize(R.dimen.standard_padding),
                            binding.root.context.resources.getDimensionPixelSize(R.dimen.standard_padding),
                            binding.root.context.resources.getDimensionPixelSize(R.dimen.standard_padding)
                        )
                    }
                }
            }
        }
    }
}
