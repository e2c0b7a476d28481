/*
 * Shows a snapping horizontal carousel of news items with one progress bar per item, and
 * auto-advances it on a timer. bind installs the adapter, snap helper and layout manager, and on
 * its first call with items builds the bars and starts a CountDownTimer. The timer fills the bar
 * at currentIndicatorPosition, then scrolls to the next item and restarts itself. Scroll and
 * attach listeners pause or restart it through the shared currentCountdown. Item clicks go to the
 * news-tab callback.
 */
package io.velbetia.gamechanger.versions.gamechanger.news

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

class HorizontalViewHolder(private val binding: NewsHorizontalBinding,
                           private val mContext: Context,
                           private val mCallback: NewsAdapter.NewsTabListener)
    : RecyclerView.ViewHolder(binding.root), NewsHorizontalAdapter.HorizTabListener {

    private val TAG = this::class.simpleName
    /**
     * Holds the bar for each item index, keyed like currentIndicatorPosition, so a null position
     * finds no bar.
     */
    private val indicatorMap = mutableMapOf<Int?, LinearProgressIndicator>()
    var linearLayoutManager: LinearLayoutManager? = null
    var progressContainer = itemView.findViewById<LinearLayout>(R.id.progress_container)
    /**
     * Index of the item whose bar is filling; nullable because it is copied from a safe call on
     * linearLayoutManager.
     */
    private var currentIndicatorPosition: Int? = 0
    private var currentCountdown: CountDownTimer? = null

    fun bind(items: List<News>) {

        // LinearSnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
        // listener, so clearing it lets a rebind attach a new helper.
        binding.newsHorizontalRecycler.onFlingListener = null

        var snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.newsHorizontalRecycler)

        val mAdapter = NewsHorizontalAdapter(mContext, items, this)
        binding.newsHorizontalRecycler.adapter = mAdapter
        linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.newsHorizontalRecycler.layoutManager = linearLayoutManager

        // Bars, listeners and the first countdown are set up once per holder, on the first bind
        // that has items; later binds reuse them.
        if (indicatorMap.isEmpty() && items.isNotEmpty()) {
            // Zero width with weight 1 gives each bar an equal share of the container's free
            // width; the 8 dp margin is converted to pixels.
            val widthDP = 0f * mContext.resources.displayMetrics.density
            val margin = 8f * mContext.resources.displayMetrics.density

            for (i in 0 until items.size) {
                val progressBar = LayoutInflater.from(mContext)
                    .inflate(R.layout.videos2_carousel_progress_bar, null) as LinearProgressIndicator
                progressContainer?.addView(progressBar)
                val params = LinearLayout.LayoutParams(
                    widthDP.toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f // Weight
                )
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width = widthDP.toInt()
                progressBar.layoutParams = params
                indicatorMap[i] = progressBar

                if (i != 0)
                    setMargins(progressBar, margin.toInt(), 0, 0, 0)
            }

            binding.newsHorizontalRecycler.addOnScrollListener(scrollListener)
            // Pauses the timer when the row leaves the window and restarts it, keeping the current
            // bar's progress, when it returns.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    currentCountdown?.cancel()
                    startIndicatorCountdown()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    currentCountdown?.cancel()
                }
            })
            startIndicatorCountdown()
        }
    }

    private fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (view.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = view.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            Log.d(TAG, "onScrolled: "+linearLayoutManager?.findFirstCompletelyVisibleItemPosition())
            // -1 means no item is fully visible, as mid-swipe, so the timer pauses and the bar
            // keeps its progress until an item settles.
            if (linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == -1) {
                currentCountdown?.cancel()
                return
            }

            // When another item settles, the old bar is cleared before switching, so only the
            // active bar shows progress.
            if (linearLayoutManager?.findFirstCompletelyVisibleItemPosition() != currentIndicatorPosition) {
                indicatorMap[currentIndicatorPosition]?.progress = 0
            }
            currentIndicatorPosition = linearLayoutManager?.findFirstCompletelyVisibleItemPosition()
            currentCountdown?.cancel()
            startIndicatorCountdown()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

        }
    }

    /**
     * Resumes from the bar's stored progress: the duration is 50 ms per remaining step, so a bar
     * at 40 runs 50 × 60 = 3000 ms, adding 1 on each 50 ms tick.
     */
    fun startIndicatorCountdown() {
        Log.d(TAG, "startIndicatorCountdown: $currentIndicatorPosition")
        val currentProgress = indicatorMap[currentIndicatorPosition]?.progress ?: 0
        val millisUntilFinished = 50L * (100 - currentProgress)
        currentCountdown = object : CountDownTimer(millisUntilFinished, 50L) {
            override fun onTick(millisUntilFinished: Long) {
                indicatorMap[currentIndicatorPosition]?.incrementProgressBy(1)
            }

            override fun onFinish() {
                indicatorMap[currentIndicatorPosition]?.progress = 0
                // After the last bar the index returns to 0 and the carousel scrolls back to it.
                if (currentIndicatorPosition == indicatorMap.size - 1) {
                    currentIndicatorPosition = 0
                    binding.newsHorizontalRecycler.smoothScrollToPosition(0)
                } else {
                    // Otherwise the index moves up by one and the carousel scrolls to that item.
                    currentIndicatorPosition?.let {
                        currentIndicatorPosition = it + 1
                        binding.newsHorizontalRecycler.smoothScrollToPosition(it + 1)
                    }
                }
                // Restarting here chains the bars, so the carousel keeps cycling until a scroll
                // pause or detach cancels the timer.
                startIndicatorCountdown()
            }
        }
        currentCountdown?.start()
    }

    /**
     * Forwards horizontal item clicks unchanged to the outer news listener.
     */
    override fun onHorizontalItemClicked(v: View, item: News?) {
        mCallback.onNewsItemClicked(v, item)
    }
}
