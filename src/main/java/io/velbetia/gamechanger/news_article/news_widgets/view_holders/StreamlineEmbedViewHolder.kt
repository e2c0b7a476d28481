/*
 * Shows an article widget that embeds one video, with its title, thumbnail and a tap-to-play
 * overlay. bind reads the video id and asks an activity-scoped view model for that video, then
 * observes the shared response and keeps only the reply tagged with this id. handleVideo fills the
 * views and arms the overlay, and a tap makes startVideo put a player fragment into the activity's
 * frame container.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.NewsContentWidgetStreamlineEmbedBinding
import io.velbetia.gamechanger.models.news.NewsContent
import io.velbetia.gamechanger.news_article.NewsContentAdapter
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.Videos2ViewModel
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.Videos2VideoResponse
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2PlayerFragment
import com.bumptech.glide.Glide
import org.json.JSONException

class StreamlineEmbedViewHolder(private val binding: NewsContentWidgetStreamlineEmbedBinding,
                                private val mActivity: FragmentActivity,
                                private val mContext: Context,
                                private val mCallback : NewsContentAdapter.ClickListener? ) :
        RecyclerView.ViewHolder(binding.root) {

    // The observer for the video this holder was last bound to. A rebind replaces it, so a recycled
    // holder follows only its current video.
    private var videoObserver: Observer<Videos2VideoResponse?>? = null

    fun bind(content: NewsContent) {
        try{
            val videoID = content.rowData.widgetDataObject.optString("id")
            // A missing or empty id sends no request.
            if (!videoID.isNullOrEmpty()) {
                getVideoById(videoID)
            }
        } catch (jsonException: JSONException) {
            Log.e(TAG, "Error parsing widget data", jsonException)
        }
    }

    private fun getVideoById(videoID : String) {
        val videoProvider = Videos2Manager.getInstance(mActivity).videosProvider
        val factory = videoProvider.viewModelFactory
        if (factory != null) {
            // The provider is scoped to the activity, so every holder in it shares this view model
            // and its single-video response.
            val viewModel = ViewModelProvider(mActivity, factory)[Videos2ViewModel::class.java]

            viewModel.getVideoById(videoID)
            val singleVideoResponse = viewModel.singleVideo

            // Observe the video response to continue
            videoObserver?.let { singleVideoResponse.removeObserver(it) }
            videoObserver = Observer {
                // The shared response can carry another holder's video: with holders bound to ids
                // A and B, a reply tagged B is ignored by A's holder.
                if (it?.tag == videoID) {
                    handleVideo(it.data)
                }
            }
            // The observer's lifetime follows the activity, not this holder, which is why the
            // previous one is removed before rebinding.
            singleVideoResponse.observe(mActivity as LifecycleOwner, videoObserver!!)
        }

    }

    private fun handleVideo(videoData : Videos2Data?) {
        Log.d(TAG, "handleVideo: ${Gson().toJson(videoData)}")

        binding.title.text = videoData?.title
        // fitCenter scales the whole image to fit inside the thumbnail view without cropping.
        Glide.with(mContext)
            .load(videoData?.getImageUrl(800,450))
            .fitCenter()
            .into(binding.thumbnail)

        binding.overlay.setOnClickListener(View.OnClickListener {
            startVideo(videoData)
            // The overlay is hidden even when no player could be committed.
            binding.overlay.visibility = View.GONE

        })
    }


    private fun startVideo(video : Videos2Data?) {
        val videoProvider = Videos2Manager.getInstance(mActivity).videosProvider
        val player = videoProvider?.playerFragment

        if (player != null) {
            val bundle = Bundle()
            bundle.putSerializable("VIDEO_DATA", video)
            bundle.putSerializable("TOKEN", null)
            bundle.putBoolean("LIVE_PLAYER", false)
            bundle.putBoolean("EMBED_PLAYER", true)

            // Arguments are set on the provider's fragment before the transaction adds it.
            player.arguments = bundle

            val dialogFragment: Videos2PlayerFragment = player
            // Null when the activity is not an AppCompatActivity, and then nothing is committed.
            val ft: FragmentTransaction? = (mActivity as? AppCompatActivity)?.supportFragmentManager?.beginTransaction()

            try {
                // commit can throw once the activity has saved its state, so the failure is logged
                // instead of crashing.
                ft?.replace(R.id.frame, dialogFragment)?.commit()
            } catch (e: Exception) {
                Log.w(TAG, "Failed to embed player fragment", e)
            }
        }

    }

    companion object {
        /**
         * Kept to 23 characters, the log tag length limit on older Android versions.
         */
        private const val TAG = "StreamlineEmbedViewHold"
    }

}
