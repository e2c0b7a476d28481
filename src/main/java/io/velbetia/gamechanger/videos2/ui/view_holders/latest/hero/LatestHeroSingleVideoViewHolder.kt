/*
 * Shows a hero block of featured videos as a horizontally snapping carousel inside one list row,
 * with optional auto-advancing progress bars. bind applies the hero mode's background, parses the
 * widget's JSON video entries into Videos2Data and hands them to addVideosToCarousel. That method
 * installs the layout manager, adapter and snap helper, then either builds one progress bar per
 * shown video or falls back to a line pager decoration. With autoplay, a CountDownTimer fills the
 * current bar step by step, and scrolling, attaching and detaching cancel or restart it;
 * indicatorMap, currentIndicatorPosition and currentCountdown are the state these callbacks share.
 * Clicks on carousel items come back through onVideoClicked and go on to the outer adapter's
 * listener.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2LatestHeroSingleBinding
import io.velbetia.gamechanger.helpers.LinePagerIndicatorDecoration
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestHeroCarouselAdapter

import org.json.JSONException

/**
 * Acts as the carousel adapter's click listener itself, so item clicks can carry the holder's full
 * parsed list.
 */
class LatestHeroSingleVideoViewHolder(
    private val binding: Videos2LatestHeroSingleBinding,
    private val context: Context,
    private val callback: Videos2LatestAdapter.ClickListener?
) : RecyclerView.ViewHolder(binding.root), Videos2LatestHeroCarouselAdapter.ClickListener {

    private var heroContent: Videos2HeroContent? = null

    /**
     * Every parsed video, including any beyond the five the carousel shows; null until the first
     * carousel build.
     */
    private var relatedVids: List<Videos2Data>? = null
    /**
     * Maps carousel position (0 to at most 4) to its progress bar. It is filled once per holder,
     * and while it is non-empty, later binds build no new bars or listeners.
     */
    private val indicatorMap: MutableMap<Int, LinearProgressIndicator> = mutableMapOf()
    /**
     * Position whose bar the running timer fills; wraps to 0 after the last bar.
     */
    private var currentIndicatorPosition = 0
    /**
     * Raw first fully visible position, or -1 when the layout manager is missing; onFinish uses it
     * to choose between an instant jump and a smooth scroll.
     */
    private var realIndex = 0
    /**
     * The live timer; callers cancel it before starting another so two timers do not fill bars at
     * once.
     */
    private var currentCountdown: CountDownTimer? = null

    /**
     * Each holder keeps its own manager, and each call to addVideosToCarousel replaces it.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    // Milliseconds per indicator progress step
    private var durationFeaturedVideosInMilliseconds = 50

    /**
     * Only "dark" and "club" modes change the background; any other or null mode keeps the
     * layout's own color. JSON errors are printed and the carousel is left as it was, with
     * heroContent already replaced.
     */
    fun bind(heroContent: Videos2HeroContent) {
        this.heroContent = heroContent

        // Build-time club comparison, always true here
        if ("northbank" != "riverside") {
            if (heroContent.heroMode != null) {
                if (heroContent.heroMode == "dark") {
                    binding.container.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.videos2_hero_background_dark)
                    )
                } else if (heroContent.heroMode == "club") {
                    binding.container.setBackgroundColor(
                        ContextCompat.getColor(context, R.color.videos2_hero_background_club)
                    )
                }
            }
        }
        try {
            val gson = Gson()
            // getJSONArray throws JSONException when the key is absent, which ends the bind in the
            // catch below; a null widgetDataObject instead gives an empty list.
            val videos = heroContent.widgetDataObject?.getJSONArray("selectedFeaturedVideos")
            val videos2DataList = mutableListOf<Videos2Data>()
            for (i in 0 until (videos?.length() ?: 0)) {
                val videoObj = videos?.getJSONObject(i)
                // Each entry holds its content as a JSON string under "data", so it is parsed a
                // second time with Gson rather than read as a nested object.
                val streamlineContent =
                    gson.fromJson<StreamlineContent>(
                        videoObj?.getString("data"),
                        StreamlineContent::class.java
                    )
                // A missing "customThumbnail" key counts as false.
                if (videoObj?.optBoolean("customThumbnail") == true) {
                    val imageObj = gson.fromJson(
                        videoObj.getString("image"),
                        ImageData::class.java
                    )
                    // Set only when the parsed content has attributes; otherwise the custom image
                    // is dropped.
                    streamlineContent.attributes?.customThumbnail = imageObj
                }
                videos2DataList.add(StreamlineVideos2Data(streamlineContent))
            }
            addVideosToCarousel(videos2DataList)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the carousel on every bind, with a new manager and adapter each time, capped at
     * five items. Indicators and scroll and attach listeners are added only on the first autoplay
     * build.
     */
    private fun addVideosToCarousel(videos2DataList: List<Videos2Data>) {
        relatedVids = videos2DataList
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.layoutManager = linearLayoutManager
        val latestHeroCarouselAdapter =
            Videos2LatestHeroCarouselAdapter(context, this, heroContent?.heroMode)
        for (i in 0 until 5) {
            if (videos2DataList.size > i) {
                latestHeroCarouselAdapter.addHeroSingle(videos2DataList[i])
            }
        }
        binding.recycler.adapter = latestHeroCarouselAdapter
        val snapHelper = LinearSnapHelper()
        // attachToRecyclerView throws IllegalStateException when a fling listener is already set,
        // as it is after an earlier bind attached a snap helper, so it is cleared first.
        binding.recycler.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.recycler)
        var hasAutoPlay = false

        try {
            // If a key is missing or the time is not numeric, the catch keeps whatever was
            // assigned before the throw, so hasAutoPlay can be true while the step keeps its
            // previous value.
            hasAutoPlay = heroContent?.widgetDataObject?.getBoolean("hasAutoPlay") ?: false
            val selectedFeaturedVideosAutoplayTime: String? =
                heroContent?.widgetDataObject?.getString("featuredVideosAutoplayTime")
            // The setting is multiplied by 10 to give milliseconds per 1% step, so a bar's 100
            // steps last the setting in seconds: "5" gives 50 ms per step and 5000 ms per bar. A
            // null widgetDataObject yields 0.
            durationFeaturedVideosInMilliseconds =
                selectedFeaturedVideosAutoplayTime?.toInt()?.times(10) ?: 0
        } catch (e: Exception) {
            Log.d(TAG, "hasAutoPlayError: ${e}")
        }
        Log.d(TAG, "addVideosToCarousel: ${durationFeaturedVideosInMilliseconds}")
        if (indicatorMap.isEmpty() && hasAutoPlay) {
            val indicatorWidth = 32 * context.resources.displayMetrics.density
            val widthMargin = 8 * context.resources.displayMetrics.density

            // The first value is an already resolved color int, the second still a resource id,
            // resolved in the loop below. "dark" must match exactly, while any mode containing
            // "club" counts as club.
            val (indicatorProgressColor, indicatorBackgroundColor) =
                if (heroContent?.heroMode != null && heroContent?.heroMode == "dark") {
                    ContextCompat.getColor(
                        context,
                        R.color.videos2_carousel_indicator_progress_dark
                    ) to R.color.videos2_carousel_indicator_track_dark
                } else if (heroContent?.heroMode?.contains("club") == true) {
                    ContextCompat.getColor(
                        context,
                        R.color.videos2_carousel_indicator_progress_club
                    ) to R.color.videos2_carousel_indicator_track_club
                } else {
                    ContextCompat.getColor(
                        context,
                        R.color.videos2_carousel_indicator_progress
                    ) to R.color.videos2_carousel_indicator_track
                }

            for (i in 0 until minOf(5, videos2DataList.size)) {
                // Inflated without a parent, so layout params exist only after addView gives it
                // the container's defaults; that is why they are read after the add.
                val progressIndicator = LayoutInflater.from(context)
                    .inflate(R.layout.videos2_carousel_progress_bar, null) as LinearProgressIndicator
                binding.progressContainer.addView(progressIndicator)

                val linearParams = progressIndicator.layoutParams
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                linearParams.width = indicatorWidth.toInt()
                progressIndicator.layoutParams = linearParams
                indicatorMap[i] = progressIndicator
                if (i != 0) {
                    // Only bars after the first get an 8 dp left gap, so the row starts flush;
                    // this is skipped silently if the container's params carry no margins.
                    setMargins(progressIndicator, widthMargin.toInt(), 0, 0, 0)
                }
                if ("northbank" != "riverside") {
                    progressIndicator.trackColor = ContextCompat.getColor(context, indicatorBackgroundColor)
                    progressIndicator.setIndicatorColor(indicatorProgressColor)
                }
            }

            binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // No item fully visible
                    if (linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == -1) {
                        currentCountdown?.cancel()
                        return
                    }

                    // Only a change of item resets the old bar; staying on the same item keeps its
                    // progress, and the restarted timer then runs only for the remaining steps.
                    if (linearLayoutManager?.findFirstCompletelyVisibleItemPosition() != currentIndicatorPosition) {
                        indicatorMap[currentIndicatorPosition]?.progress = 0
                    }
                    realIndex = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
                    currentIndicatorPosition =
                        (linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0) % videos2DataList.size
                    currentCountdown?.cancel()
                    startIndicatorCountdown(videos2DataList)
                }
            })
            // Lets the timer follow the row in and out of the window, so off-screen rows stop
            // ticking and resume from the current bar's progress when shown again.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    currentCountdown?.cancel()
                    startIndicatorCountdown(videos2DataList)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    currentCountdown?.cancel()
                }
            })

            startIndicatorCountdown(videos2DataList)
        } else if (!hasAutoPlay) {
            // Without autoplay the bars are hidden and a line pager decoration shows position
            // instead. Old decorations are removed first, back to front so indices stay valid, so
            // rebinding does not stack them.
            binding.progressContainer.visibility = View.GONE
            for (i in binding.recycler.itemDecorationCount - 1 downTo 0) {
                if (binding.recycler.getItemDecorationAt(i) is LinePagerIndicatorDecoration) {
                    binding.recycler.removeItemDecorationAt(i)
                }
            }
            binding.recycler.addItemDecoration(
                LinePagerIndicatorDecoration(
                    context,
                    false,
                    heroContent?.heroMode != null && heroContent?.heroMode == "dark"
                )
            )
        }
    }

    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Margins apply only when the params support them; requestLayout makes the change take
        // effect.
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    // Callback for recycler item container
    override fun onVideoClicked(videoData: Videos2Data) {
        // Sends the whole parsed list as related videos, or an empty list before the first build.
        callback?.onVideoClicked(videoData, relatedVids ?: emptyList())
    }

    /**
     * Duration is steps left times step length: at 50 ms per step with the current bar at 40, the
     * timer runs 60 steps, 3000 ms, adding 1 per tick. Exceptions from creating or starting the
     * timer are only logged.
     */
    fun startIndicatorCountdown(videos2DataList: List<Videos2Data>) {
        // Start countdown until the next hero item is snapped to
        try {
            currentCountdown = object : CountDownTimer(
                (durationFeaturedVideosInMilliseconds * (100 - (indicatorMap[currentIndicatorPosition]?.progress
                    ?: 0))).toLong(),
                durationFeaturedVideosInMilliseconds.toLong()
            ) {
                override fun onTick(millisUntilFinished: Long) {
                    indicatorMap[currentIndicatorPosition]?.incrementProgressBy(1)
                }

                override fun onFinish() {
                    indicatorMap[currentIndicatorPosition]?.progress = 0
                    // Wraps after the last bar; with 3 bars, position 2 goes to 0.
                    currentIndicatorPosition = if (currentIndicatorPosition == indicatorMap.size - 1) {
                        0
                    } else {
                        currentIndicatorPosition + 1
                    }
                    // When realIndex lies beyond the list size, the carousel jumps straight to the
                    // target; otherwise it scrolls smoothly, and that scroll also runs the scroll
                    // listener, which syncs the position and restarts the timer.
                    if(realIndex > videos2DataList.size) {
                        binding.recycler.scrollToPosition(currentIndicatorPosition)
                    } else {
                        binding.recycler.smoothScrollToPosition(currentIndicatorPosition)
                    }
                    // Each finished bar starts the next timer while the holder is in a window, so
                    // the cycle continues until a scroll or the holder's detaching cancels it; a
                    // holder bound but never attached stops here, and attaching starts it again.
                    if (binding.root.isAttachedToWindow) startIndicatorCountdown(videos2DataList)
                }
            }
            currentCountdown?.start()
        } catch (e: Exception) {
            Log.d(TAG, "startIndicatorCountdown: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "LatestHeroSingleVideoVi"
    }
}
