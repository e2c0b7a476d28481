/*
 * Shows news items in a horizontally snapping carousel with one progress bar per item, where each
 * bar fills over about five seconds and then the list scrolls on to the next item, going back to
 * the first after the last. bind installs the inner adapter and layout manager, builds the bars
 * once, adds the scroll listener and starts the first countdown. The scroll listener, the
 * attach/detach listener and the timer's onFinish share currentIndicatorPosition, indicatorMap and
 * currentCountdown, and they cancel the running timer before starting another. Item clicks are
 * passed on to the outer listener.
 */
package io.velbetia.gamechanger.versions.gamechanger.news_tv

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.NewsHorizontalBinding
import io.velbetia.gamechanger.models.news.News

class HorizontalViewHolder(
    private val binding: NewsHorizontalBinding,
    private val mContext: Context,
    private val mCallback: NewsAdapter.NewsTabListener
): RecyclerView.ViewHolder(binding.root), NewsHorizontalAdapter.HorizTabListener {
    private val TAG = javaClass.simpleName
    /**
     * Keys are item positions from 0 to items.size - 1. The key type is nullable so it can be
     * indexed directly by currentIndicatorPosition.
     */
    private val indicatorMap = mutableMapOf<Int?, LinearProgressIndicator>()
    var progressContainer: LinearLayout? = itemView.findViewById(R.id.progress_container)
    /**
     * Becomes null when onScrolled runs while linearLayoutManager is null; lookups with a null key
     * then find no bar.
     */
    private var currentIndicatorPosition: Int? = 0
    private var currentCountdown: CountDownTimer? = null
    var linearLayoutManager: LinearLayoutManager? = null

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            Log.d(TAG, "onScrolled: ${linearLayoutManager?.findFirstCompletelyVisibleItemPosition()}")
            // -1 means no item is fully visible, as in the middle of a swipe, so the timer pauses
            // and the bar keeps its progress. Once an item settles fully in view, a different item
            // resets the old bar to 0. The timer then restarts and resumes from the new bar's
            // stored progress.
            if (linearLayoutManager != null && linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == -1
            ) {
                currentCountdown?.cancel()
            } else {
                if (linearLayoutManager?.findFirstCompletelyVisibleItemPosition() != currentIndicatorPosition)
                    indicatorMap[currentIndicatorPosition]?.progress = 0
                currentIndicatorPosition = linearLayoutManager?.findFirstCompletelyVisibleItemPosition()
                currentCountdown?.cancel()
                startIndicatorCountdown()
            }
        }
    }

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Before bind has built the bars there is nothing to restart.
                if (indicatorMap.isEmpty()) return
                currentCountdown?.cancel()
                startIndicatorCountdown()
            }

            override fun onViewDetachedFromWindow(v: View) {
                currentCountdown?.cancel()
            }
        })
    }

    fun bind(items: List<News>) {
        // LinearSnapHelper refuses to attach while another fling listener is set, so it is cleared
        // to let the holder be bound again.
        binding.newsHorizontalRecycler.onFlingListener = null
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.newsHorizontalRecycler)
        val adapter = NewsHorizontalAdapter(mContext, items, this)
        binding.newsHorizontalRecycler.adapter = adapter
        linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        binding.newsHorizontalRecycler.layoutManager = linearLayoutManager

        // The bars and the scroll listener are added only on the first bind that has items; later
        // binds only replace the adapter and layout manager.
        if (indicatorMap.isNotEmpty() || items.isEmpty()) {
            return
        }

        // Create the indicators (progress bars), respectively.
        // Also create the layout parameters to fake space between each indicator.
        val widthPx = 0f * mContext.resources.displayMetrics.density
        // 8 dp converted to pixels for the gap between bars.
        val margin = 8f * mContext.resources.displayMetrics.density

        // A zero width with weight 1 splits the container width equally, so five items give five
        // bars, each a fifth wide.
        for (i in items.indices) {
            // Create indicator.
            val indicator = LayoutInflater.from(mContext)
                .inflate(R.layout.videos2_carousel_progress_bar, null)
                    as LinearProgressIndicator

            progressContainer?.addView(indicator)

            // Create layout parameters for indicator.
            val params = LinearLayout.LayoutParams(
                widthPx.toInt(),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                height = LinearLayout.LayoutParams.WRAP_CONTENT
                width = widthPx.toInt()
            }

            // Assign the layout parameters to the indicator.
            indicator.layoutParams = params

            // Store the reference to the indicator.
            indicatorMap[i] = indicator

            // Fake the margin by inserting margin between two neighbouring indicators.
            if (i != 0)
                // Only bars after the first get a left margin, so gaps appear only between
                // neighbours.
                setMargins(indicator, margin.toInt(), 0, 0, 0)
        }

        binding.newsHorizontalRecycler.addOnScrollListener(scrollListener)

        startIndicatorCountdown()
    }

    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        // Does nothing if the params lack margins; the LinearLayout params set above do have them.
        if (view.layoutParams !is ViewGroup.MarginLayoutParams)
            return

        var layoutParams = view.layoutParams
        layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(left, top, right, bottom)
        view.requestLayout()
    }

    fun startIndicatorCountdown() {
        Log.d(TAG, "startIndicatorCountdown: $currentIndicatorPosition")
        val progressVal = indicatorMap[currentIndicatorPosition]?.progress ?: 0
        val totalMillis = 5000
        val intervalMillis = 50
        // The duration shrinks by 50 ms per point already filled, so a bar at 40 resumes with 5000
        // - 40 * 50 = 3000 ms left.
        currentCountdown = object : CountDownTimer(
            totalMillis.toLong() - (progressVal.toLong() * (totalMillis / 100)),
            intervalMillis.toLong()
        ) {

            override fun onTick(millisProgress: Long) {
                // 100 / (5000 / 50) = 1 point per tick, so roughly 100 ticks fill the bar.
                val incrementProgress: Int = 100 / (totalMillis / intervalMillis)
                indicatorMap[currentIndicatorPosition]?.incrementProgressBy(incrementProgress)
            }

            override fun onFinish() {

                indicatorMap[currentIndicatorPosition]?.progress = 0

                // The last index wraps back to the first item.
                if (currentIndicatorPosition == indicatorMap.size - 1) {
                    currentIndicatorPosition = 0
                    binding.newsHorizontalRecycler.smoothScrollToPosition(0)
                } else {
                    // Advance the indicator, scrolling to the next position.
                    currentIndicatorPosition?.let { position ->
                        currentIndicatorPosition = position + 1
                        binding.newsHorizontalRecycler.smoothScrollToPosition(position + 1)
                    }
                }

                // Chains the next countdown, so the cycle runs until a detach or scroll cancels
                // it.
                startIndicatorCountdown()
            }
        }
        currentCountdown?.start()
    }

    /**
     * Passes the inner adapter's click straight to the outer adapter's listener.
     */
    override fun onHorizontalItemClicked(v: View, item: News) {
        mCallback.onNewsItemClicked(v, item)
    }
}
