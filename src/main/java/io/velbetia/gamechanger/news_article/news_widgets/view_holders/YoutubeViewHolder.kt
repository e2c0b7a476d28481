/*
 * Shows a YouTube video for a news row without autoplay. The player arrives asynchronously through
 * onReady, so bind stores the id in pendingVideoId and cues it at once only when player is already
 * set; otherwise onReady cues the stored id.
 */
package io.velbetia.gamechanger.news_article.news_widgets.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.news.NewsContent

class YoutubeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val youtubePlayerView: YouTubePlayerView = itemView.findViewById<YouTubePlayerView>(R.id.youtube_player_view)!!

  private var player: YouTubePlayer? = null
  private var pendingVideoId: String? = null

  init {
    youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
      override fun onReady(youTubePlayer: YouTubePlayer) {
        player = youTubePlayer
        // Load the video without autoplay.
        pendingVideoId?.let { youTubePlayer.cueVideo(it, 0f) }
      }
    })
  }

  fun bind(content: NewsContent) {
    try {
      val widgetDataObject = content.rowData?.widgetDataObject
      val videoID = widgetDataObject?.optString("videoID")

      // optString returns "" for a missing key, so nothing is cued.
      if (!videoID.isNullOrEmpty()) {
        // A missing or empty id leaves pendingVideoId and any cued video unchanged.
        pendingVideoId = videoID
        // Load the video without autoplay.
        player?.cueVideo(videoID, 0f)
      }
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }
}
