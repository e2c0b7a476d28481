/*
 * Shows a row title and one spotlight video. bind reads the title and subtitle from the widget's
 * JSON, then asks a Videos2ViewModel scoped to the activity for the video with the row's id. The
 * observer keeps only responses tagged with that id and builds a one-item horizontal inner list.
 * Clicks in that list come back through onVideoClicked and go on to the outer callback. The
 * observer is kept in a field so it can be swapped on rebind and detached or reattached as the
 * view leaves or joins the window. Without an activity no video is requested.
 */
package io.velbetia.gamechanger.videos2.ui.view_holders.latest

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import io.velbetia.gamechanger.databinding.Videos2LatestSpotlightBinding
import io.velbetia.gamechanger.models.news.WidgetContent
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestAdapter
import io.velbetia.gamechanger.videos2.ui.adapters.Videos2LatestSpotlightAdapter
import org.json.JSONException

class LatestSpotlightViewHolder (private val binding: Videos2LatestSpotlightBinding,
                                 private val activity: FragmentActivity?,
                                 private val callback: Videos2LatestAdapter.ClickListener?)
    : RecyclerView.ViewHolder(binding.root), Videos2LatestSpotlightAdapter.ClickListener {

    private val TAG = this::class.simpleName

    /**
     * The observer for the id most recently requested, or null before any request.
     */
    private var videoObserver: Observer<Videos2VideoResponse?>? = null
    private var videoViewModel: Videos2ViewModel? = null

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The activity is the lifecycle owner, so with no activity nothing is re-observed.
                val owner = activity ?: return
                videoObserver?.let { videoViewModel?.singleVideo?.observe(owner, it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Removing the observer while detached keeps an off-screen holder from rebuilding
                // its list.
                videoObserver?.let { videoViewModel?.singleVideo?.removeObserver(it) }
            }
        })
    }

    fun bind(content: WidgetContent) {

        try {
            // Choose either the subtitle or the title, dep on what is set
            var rowTitle = content.rowData.widgetDataObject.optString("title")
            val subtitle = content.rowData.widgetDataObject.optString("subtitle")
            // optString gives "" for a missing key and "null" for a JSON null, so both count as
            // unset; for example title "A" with subtitle "B" shows "B", and an empty subtitle
            // keeps "A".
            if (subtitle.isNotEmpty() && subtitle != "null") {
                rowTitle = subtitle
            }
            if (rowTitle == null || rowTitle.isEmpty() || rowTitle == "null") {
                // Nothing set, so hide
                binding.title.visibility = View.GONE
            } else {
                // Set the title string
                binding.title.text = rowTitle
                binding.title.visibility = View.VISIBLE
            }

            // Get the video data for the id, which may or may not be already set
            val videoId: String? = content.rowData.widgetDataObject.getString("videoID")
            if (videoId != null) {

                // Query the video by its id
                getVideoById(videoId)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Will get called from the inner adapter when a user clicks on the video item
    override fun onVideoClicked(data: Videos2Data) {
        // Only the clicked item is forwarded; the second argument is always an empty list.
        callback?.onVideoClicked(data, emptyList())
    }

    private fun getVideoById(videoID: String) {

        if (activity != null) {
            val vml = Videos2Manager.getInstance(activity)
                .videosProvider
            val viewModelFactory = vml.viewModelFactory
            if (viewModelFactory != null) {

                // Every holder in the same activity gets this same view model instance, which is
                // why responses are filtered by tag below.
                val viewModel = ViewModelProvider(activity, viewModelFactory).get(Videos2ViewModel::class.java)
                videoViewModel = viewModel
                // The request is made before observing; because LiveData hands a new observer its
                // latest value, an older response for another id can arrive first and is dropped
                // by the tag check.
                viewModel.getVideoById(videoID)

                // Drops the previous id's observer so a rebound holder does not react to both ids.
                videoObserver?.let { viewModel.singleVideo.removeObserver(it) }
                val observer = Observer<Videos2VideoResponse?> { videosResponse: Videos2VideoResponse? ->

                    // Don't accept any response if not for what was first queried for
                    if (videosResponse != null && videosResponse.tag == videoID) {

                        addSingleVideo(videosResponse.data)
                    }
                }
                videoObserver = observer
                viewModel.singleVideo.observe(activity, observer)
            }
        }
    }

    private fun addSingleVideo(data: Videos2Data) {

        // Configure the recycler settings
        val lm = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.recycler.layoutManager = lm

        // A new adapter is built for each accepted response, so the list always holds exactly that
        // one video.
        val adapter = Videos2LatestSpotlightAdapter(activity, this)
        adapter.addVideo(data)

        // Assign adapter to recycler
        binding.recycler.adapter = adapter

        // Snap items into place
        val snapHelper: SnapHelper = LinearSnapHelper()
        // attachToRecyclerView throws IllegalStateException if a fling listener is already set, so
        // it is cleared first to let a second response attach again.
        binding.recycler.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.recycler)
    }
}
