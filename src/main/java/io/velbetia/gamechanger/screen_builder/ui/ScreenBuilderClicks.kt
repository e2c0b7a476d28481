/*
 * Opens the screen for a tapped news item or video, starting from an activity that may be null.
 */
package io.velbetia.gamechanger.screen_builder.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.models.news.News
import io.velbetia.gamechanger.news_article.NativeNewsActivity
import io.velbetia.gamechanger.versions.shared.youtube.YoutubePlayerActivity
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.models.YoutubeItemVideos2Data

object ScreenBuilderClicks {

    fun onNewsClicked(newsItem: News?, activity: FragmentActivity?) {
        val intent = Intent(activity, NativeNewsActivity::class.java)
        val bundle = Bundle()
        // The news item goes to the article screen as a Serializable extra under NEWS_ITEM.
        bundle.putSerializable("NEWS_ITEM", newsItem)
        intent.putExtras(bundle)
        // With a null activity nothing starts, although the intent is still built.
        activity?.startActivity(intent)
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    fun onVideoClicked(videoItem: Videos2Data?, activity: FragmentActivity?) {
        // YouTube items open the player with their ID under VIDEO_ID. Every other video, null
        // included, goes to the video provider from Videos2Manager.
        if(videoItem is YoutubeItemVideos2Data) {
            val intent = Intent(activity, YoutubePlayerActivity::class.java)
            intent.putExtra("VIDEO_ID", videoItem.id)
            activity?.startActivity(intent)
        } else {
            Videos2Manager.getInstance(activity).videosProvider.onVideoClicked(activity, videoItem, null)
        }
    }
}
