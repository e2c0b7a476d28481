/*
 * Shows one club TV video inside a news article. bind reads "videoID", asks the activity-scoped
 * Videos2ViewModel to fetch that video, and observes its singleVideo LiveData. Because the view
 * model is shared across the activity, the observer accepts only responses tagged with the
 * requested id. An accepted response fills the title and thumbnail and shows the overlay. Tapping
 * the overlay places the provider's player fragment into R.id.frame and hides the overlay. The
 * current observer is kept in a field, so a rebind removes the old one before adding a new one.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.news.NewsContent
import io.velbetia.gamechanger.news_article.NewsContentAdapter
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse

class ClubTvStreamlineViewHolder(
    private val mContext: Context,
    private val mActivity: FragmentActivity,
    itemView: View,
    private val mCallback: NewsContentAdapter.ClickListener?
) : RecyclerView.ViewHolder(itemView) {

    private val title: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.title)!!
    private val image: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.thumbnail)!!
    private val videoImageContainer: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.overlay)!!
    /**
     * The observer from the latest bind, kept so the next bind can detach it.
     */
    private var mVideoObserver: Observer<Videos2VideoResponse?>? = null

    fun bind(content: NewsContent) {
        try {
            val clubTvWidgetObject = content.rowData.widgetDataObject
            // A null widget object gives null here, and optString does not throw on a missing key;
            // the check below then skips the fetch.
            val videoID = clubTvWidgetObject?.optString("videoID")
            if (!videoID.isNullOrEmpty()) {
                getVideoById(videoID)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error binding ClubTv widget", e)
        }
    }

    private fun startVideo(video: Videos2Data) {
        val videosProvider = Videos2Manager.getInstance(mActivity).videosProvider
        // When the provider or its player fragment is null, nothing is started, yet the click
        // handler still hides the overlay.
        if (videosProvider != null) {
            val playerFragment = videosProvider.playerFragment
            if (playerFragment != null) {
                val bundle = Bundle()
                bundle.putSerializable("VIDEO_DATA", video)
                bundle.putSerializable("TOKEN", null)
                bundle.putBoolean("LIVE_PLAYER", false)
                bundle.putBoolean("EMBED_PLAYER", true)
                playerFragment.arguments = bundle

                // attach newly created fragment to activity
                try {
                    // replace removes any fragment already in R.id.frame. commit can throw
                    // IllegalStateException once the activity has saved its state, so the failure
                    // is logged instead of crashing.
                    mActivity.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.frame, playerFragment)
                        .commit()
                } catch (e: Exception) {
                    Log.w(TAG, "Failed to commit player fragment transaction", e)
                }
            }
        }
    }

    private fun getVideoById(videoID: String) {
        // create view model provider
        val viewModelFactory = Videos2Manager.getInstance(mActivity).
        videosProvider.viewModelFactory
        // Without a factory there is no fetch and no observer, so the views keep their current
        // content.
        if (viewModelFactory != null) {
            val viewModel = ViewModelProvider(
                mActivity,
                viewModelFactory
            )[Videos2ViewModel::class.java]

            // fetch the video with the given id
            viewModel.getVideoById(videoID)

            // observe the single video result
            val singleVideo = viewModel.singleVideo
            // Without this removal, a reused holder would keep an observer for its old id
            // alongside the new one.
            mVideoObserver?.let { singleVideo.removeObserver(it) }
            val observer = Observer<Videos2VideoResponse?> { videos2TaggedResponse: Videos2VideoResponse? ->
                // check for null response
                if (videos2TaggedResponse != null) {
                    // get the tag
                    val tag = videos2TaggedResponse.tag
                    // For example, if another holder asked for "123" and this one for "456", an
                    // emission tagged "123" is ignored here.
                    if (tag == videoID) {
                        val video = videos2TaggedResponse.data

                        handleVideo(video)
                    }
                }
            }
            mVideoObserver = observer
            // The activity is the lifecycle owner, so the observer runs only while the activity is
            // at least started and is dropped when it is destroyed, not when the holder is
            // recycled.
            singleVideo.observe(mActivity, observer)
        }
    }

    private fun handleVideo(video: Videos2Data) {
        title.text = video.title
        val imageUrl = video.getImageUrl(800, 450)
        // centerCrop scales the thumbnail to fill the image view and trims the overflow.
        Glide.with(mContext).load(imageUrl).centerCrop().into(image)
        videoImageContainer.visibility = View.VISIBLE
        // Each tap starts the player and then hides the overlay, so the thumbnail cannot be tapped
        // again until a new response shows it.
        videoImageContainer.setOnClickListener {
            startVideo(video)
            videoImageContainer.visibility = View.GONE
        }

    }

    companion object {
        private const val TAG = "ClubTvViewHolder"
    }
}
