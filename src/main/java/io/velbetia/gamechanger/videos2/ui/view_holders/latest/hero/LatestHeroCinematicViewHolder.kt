/*
 * Builds the hero carousel: bind parses the featured videos out of the hero JSON into a
 * Videos2Data list and hands it to addVideosToCarousel, which fills a horizontal, snapping
 * RecyclerView with up to five of them. When the JSON turns autoplay on, one progress bar is added
 * per shown video, and a chain of CountDownTimers fills the current bar, resets it, scrolls to the
 * next item and starts again. The scroll listener, the attach listener and the timer all share
 * currentIndicatorPosition, indicatorMap and currentCountdown, cancelling and restarting the one
 * running timer. Without autoplay the bars are hidden and a line pager decoration is drawn
 * instead. Item clicks go to the outer callback together with the whole parsed list.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest.hero

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.Videos2LatestHeroCinematicBinding
import io.velbetia.gamechanger.helpers.LinePagerIndicatorDecoration
import io.velbetia.gamechanger.models.news.ImageData
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2HeroContent
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestHeroCarouselAdapter
import org.json.JSONArray
import org.json.JSONException

/**
 * Acts both as the row holder and as the click listener the inner carousel adapter reports to.
 */
class LatestHeroCinematicViewHolder(
  private val binding: Videos2LatestHeroCinematicBinding,
  private val context: Context,
  private val callback: Videos2LatestAdapter.ClickListener?
) : RecyclerView.ViewHolder(binding.root), Videos2LatestHeroCarouselAdapter.ClickListener {
  private lateinit var linearLayoutManager: LinearLayoutManager
  private var mAdapter: Videos2LatestHeroCarouselAdapter? = null
  private var heroContent: Videos2HeroContent? = null
  private var currentCountdown: CountDownTimer? = null
  /**
   * Index into indicatorMap of the bar being filled; it wraps back to 0 after the last bar.
   */
  private var currentIndicatorPosition: Int = 0
  /**
   * Milliseconds per 1% of bar progress, so a full bar takes 100 times this value.
   */
  private var featuredVideosAutoplayTime = 50
  private val indicatorMap = HashMap<Int, LinearProgressIndicator>()
  /**
   * Raw adapter position of the fully visible item, kept apart from the indicator index.
   */
  private var realIndex: Int = 0
  private var relatedVids: List<Videos2Data>?= null

  fun bind(heroContent: Videos2HeroContent) {
    this.heroContent = heroContent

    // Only the "dark" and "club" modes recolour the background; any other mode, or none, keeps the
    // layout's own colour.
    if ("fulham" != "everton" && heroContent.heroMode != null) {
      if (heroContent.heroMode == "dark") {
        binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.videos2_hero_background_dark))
      } else if (heroContent.heroMode == "club") {
        binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.videos2_hero_background_club))
      }
    }

    try {
      val gson = Gson()
      val videos2DataList = ArrayList<Videos2Data>()
      val widgetDataObject = heroContent.widgetDataObject
      // A missing array throws JSONException, which is caught below, and then no carousel is built
      // at all. A missing "customThumbnail" flag counts as false.
      val featuredVideos: JSONArray? = widgetDataObject?.getJSONArray("selectedFeaturedVideos")
      // A null widget object gives length 0, so the carousel is still built, just empty.
      val length: Int = featuredVideos?.length() ?: 0
      for (x in 0 until length) {
        val featuredVideo = featuredVideos?.getJSONObject(x)
        // Each entry's "data" string is a JSON document read by Gson; if the key is missing, a
        // JSONException stops the whole loop and nothing is shown.
        val featuredVideoContent =
          gson.fromJson(featuredVideo?.getString("data"), StreamlineContent::class.java)

        if (featuredVideo != null) {
          if (featuredVideo.optBoolean("customThumbnail")) {
            val customThumbnail =
              gson.fromJson(featuredVideo.getString("image"), ImageData::class.java)
            featuredVideoContent.attributes?.customThumbnail = customThumbnail
          }
        }

        videos2DataList.add(StreamlineVideos2Data(featuredVideoContent))
      }

      addVideosToCarousel(videos2DataList)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  private fun addVideosToCarousel(videos2DataList: List<Videos2Data>) {
    relatedVids = videos2DataList
    var hasAutoplay = false
    linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    binding.recycler.layoutManager = linearLayoutManager
    // A new adapter is made on every bind, so items from an earlier bind are not kept.
    mAdapter = Videos2LatestHeroCarouselAdapter(context, this, heroContent?.heroMode)

    // at most the first five videos go into the carousel
    for (index in 0..4) {
      if (videos2DataList.size > index) {
        mAdapter?.addHeroCinematic(videos2DataList[index])
      }
    }


    binding.recycler.adapter = mAdapter
    val snapHelper: SnapHelper = LinearSnapHelper()
    // attachToRecyclerView throws if a fling listener is already set, so clearing it lets this
    // holder be bound again.
    binding.recycler.onFlingListener = null
    snapHelper.attachToRecyclerView(binding.recycler)

    try {
      if (heroContent != null) {
        hasAutoplay = heroContent?.widgetDataObject?.getBoolean("hasAutoPlay") ?: false
        // The config value is scaled by 10, e.g. "5" gives 50 ms per tick and 100 ticks, so 5000
        // ms per video; a non-numeric string throws, is logged, and the previous value stays.
        featuredVideosAutoplayTime =
          (heroContent?.widgetDataObject?.getString("featuredVideosAutoplayTime")
            ?.toInt() ?: 0)*10
      }
    } catch (e: Exception) {
      Log.d(TAG, "hasAutoPlayError: $e")
    }

    // Bars and listeners are made only while the map is empty, so a later bind with autoplay
    // reuses the existing bars and adds no more listeners.
    if (indicatorMap.isEmpty() && hasAutoplay && videos2DataList.isNotEmpty()) {
      // Bar width is 32dp and the gap is 8dp, so at density 2 that is 64 px wide with 16 px
      // between bars.
      val width = 32 * context.resources.displayMetrics.density
      val height = 8 * context.resources.displayMetrics.density
      var progressColor = ContextCompat.getColor(context, R.color.videos2_carousel_indicator_progress)
      var indicatorTrackColor = R.color.videos2_carousel_indicator_track

      // The "dark" check here is exact, but "club" matches any mode containing that word.
      if (heroContent?.heroMode != null && heroContent?.heroMode == "dark") {
        progressColor = ContextCompat.getColor(context, R.color.videos2_carousel_indicator_progress_dark)
        indicatorTrackColor = R.color.videos2_carousel_indicator_track_dark
      }else if (heroContent?.heroMode?.contains("club") == true ){
        progressColor = ContextCompat.getColor(context, R.color.videos2_carousel_indicator_progress_club)
        indicatorTrackColor = R.color.videos2_carousel_indicator_track_club
      }

      for (x in videos2DataList.take(5).indices) {
        // Inflated with no parent; addView then gives it the container's default layout params,
        // which are changed just below.
        val progressBar: Any = LayoutInflater.from(context).inflate(R.layout.videos2_carousel_progress_bar, null)
        binding.progressContainer.addView(progressBar as LinearProgressIndicator)
        val params = progressBar.layoutParams
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        params.width = width.toInt()
        progressBar.layoutParams = params

        indicatorMap[x] = progressBar

        if (x != 0) {
          // The left margin uses the 8dp height value as the gap, and the first bar gets none.
          setMargins(progressBar, height.toInt(), 0, 0, 0)
        }

        if ("fulham" != "everton") {
          progressBar.setTrackColor(ContextCompat.getColor(context, indicatorTrackColor))
          progressBar.setIndicatorColor(progressColor)
        }
      }

      binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          super.onScrolled(recyclerView, dx, dy)

          //ensure the recycler position is valid
          if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
            //reset the progress left on the previous indicator
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != currentIndicatorPosition) {
              // Only the bar being left is cleared, so returning to a video starts its bar from
              // empty.
              val progressBar = indicatorMap[currentIndicatorPosition]
              progressBar?.progress = 0
            }

            // Every scroll event with a fully visible item cancels the timer and restarts it;
            // since the restart uses the bar's remaining progress, the bar resumes rather than
            // starting over.
            realIndex = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            //map the adapter position onto an indicator index
            currentIndicatorPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition() % videos2DataList.size

            currentCountdown?.cancel()
            startIndicatorCountdown(videos2DataList)
          }else{
            // Position -1 means no item is fully visible, as happens mid-swipe, so the bar pauses
            // until the snap settles.
            currentCountdown?.cancel()
          }
        }
      })
      binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
          currentCountdown?.cancel()
          startIndicatorCountdown(videos2DataList)
        }

        // Cancelling on detach stops the timer from ticking and scrolling after the row leaves the
        // screen.
        override fun onViewDetachedFromWindow(v: View) {
          currentCountdown?.cancel()
        }
      })
      startIndicatorCountdown(videos2DataList)

    }else if (!hasAutoplay){
      // Old decorations are all removed first so that repeated binds don't stack pager lines.
      binding.progressContainer.visibility = View.GONE
      while (binding.recycler.itemDecorationCount > 0) {
        binding.recycler.removeItemDecorationAt(0)
      }
      binding.recycler.addItemDecoration(LinePagerIndicatorDecoration(context, true, heroContent?.heroMode != null && heroContent?.heroMode == "dark"))
    }
  }

  /**
   * Applies margins only when the container's params support them; otherwise the call does
   * nothing.
   */
  private fun setMargins (v: View, l: Int, t: Int, r: Int, b: Int) {
    if (v.layoutParams is ViewGroup.MarginLayoutParams) {
      val p = v.layoutParams as ViewGroup.MarginLayoutParams
      p.setMargins(l, t, r, b)
      v.requestLayout()
    }
  }

  fun startIndicatorCountdown(
    videos2DataList: List<Videos2Data>
  ) {
    try {

      val progressBar = indicatorMap[currentIndicatorPosition]
      // Progress is treated as 0–100, so the timer runs only for what remains, e.g. progress 40 at
      // 50 ms per tick gives 60 ticks, or 3000 ms.
      val currentVideoProgress = 100 - (progressBar?.progress ?: 0)

      currentCountdown = object : CountDownTimer((currentVideoProgress * featuredVideosAutoplayTime).toLong(), featuredVideosAutoplayTime.toLong()) {
        override fun onTick(millisUntilFinished: Long) {
          // Reads the shared index on each tick, so a change made by the scroll listener redirects
          // progress to the new bar.
          indicatorMap[currentIndicatorPosition]?.incrementProgressBy(1)
        }

        override fun onFinish() {
          indicatorMap[currentIndicatorPosition]?.progress = 0
          // Wraps on the number of bars, at most five, not on the length of the list.
          currentIndicatorPosition = if (currentIndicatorPosition == indicatorMap.size-1){
                                               0
                                             } else {
                                               currentIndicatorPosition +1
                                             }
          // When the raw position lies past the list size, a jump is used instead of a smooth
          // scroll.
          if(realIndex > videos2DataList.size){
            binding.recycler.scrollToPosition(currentIndicatorPosition)
          }else{
            binding.recycler.smoothScrollToPosition(currentIndicatorPosition)
          }
          // Restarting here makes the chain go on until a scroll, detach or cancel stops it.
          startIndicatorCountdown(videos2DataList)
        }
      }.start()
    }catch (e: Exception){
      Log.d(TAG, "startIndicatorCountdown: ${e.message}")
    }

  }

  override fun onVideoClicked(videoData: Videos2Data) {
    // Sends the full parsed list, not only the five shown, or an empty list if none has been set.
    callback?.onVideoClicked(videoData, relatedVids?: emptyList())
  }

  companion object {
    private const val TAG = "LatestHeroCarouselViewH"
  }
}
