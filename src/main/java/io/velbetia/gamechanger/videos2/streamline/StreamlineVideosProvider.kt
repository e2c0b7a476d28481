/*
 * Supplies the Streamline behaviour of the videos provider: it builds the view model, player
 * fragment and live-hero view holder, opens the shared player activity for videos and categories,
 * starts live audio through the main activity, and decides access. Access comes from the
 * entitlement strings on Streamline items, combined with login state, paid membership and the
 * userEntitlements object. Only StreamlineLiveVideos2Data and StreamlineVideos2Data count as
 * Streamline content; any other data gets level "free" and is refused by the access check.
 */
package io.velbetia.gamechanger.videos2.streamline

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.videos2.VideosProvider
import io.velbetia.gamechanger.videos2.data.repository.StreamlineRepository
import io.velbetia.gamechanger.videos2.data.repository.Videos2Repository
import io.velbetia.gamechanger.videos2.models.StreamlineLiveVideos2Data
import io.velbetia.gamechanger.videos2.models.StreamlineVideos2Data
import io.velbetia.gamechanger.videos2.models.Videos2Category
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent
import io.velbetia.gamechanger.videos2.streamline.models.UserEntitlements
import io.velbetia.gamechanger.videos2.ui.activities.Videos2PlayerActivity
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2PlayerFragment
import java.io.Serializable
import java.util.Base64

class StreamlineVideosProvider @JvmOverloads constructor(
    context: Context,
    private val isUserLoggedInProvider: () -> Boolean = { LoginManager.getAuthMethod(GamechangerApplication.appContext).isUserLoggedIn() },
    private val isPaidMemberProvider: () -> Boolean = { LoginManager.getAuthMethod(GamechangerApplication.appContext).isPaidMember() },
) : VideosProvider(context) {

    // A new factory is returned on every read; it holds no state.
    override val viewModelFactory: ViewModelProvider.Factory get() {
        return ViewModelFactory()
    }

    class ViewModelFactory() : ViewModelProvider.Factory {
        override fun<T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts StreamlineViewModel or any supertype of it, and each
            // accepted request gets a fresh view model with its own two repositories.
            if (modelClass.isAssignableFrom(StreamlineViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return StreamlineViewModel(Videos2Repository(), StreamlineRepository()) as T
            }
            // Any other requested class fails here instead of returning a mismatched view model.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    // The checks run in a fixed order, so the first match wins: entitlements ["member",
    // "freemium"] give "freemium". Non-Streamline data and a null entitlement list both fall
    // through to "free".
    override fun getEntitlementLevel(data: Videos2Data?): String {
        var slEntitlements = when (data) {
            is StreamlineLiveVideos2Data -> data.streamlineVideoData
            is StreamlineVideos2Data -> data.streamlineVideoData
            else -> null
        }
        // The Streamline content is only tested for null; its fields are not read.
        if(slEntitlements != null) {
            var list = data?.entitlements?.toMutableList()
            if (list != null) {
                return when {
                    list.contains("free") -> "free"
                    list.contains("freemium") -> "freemium"
                    list.contains("member") -> "member"
                    else -> "paid"
                }
            }
        }   
        return "free"
    }
    override val playerFragment: Videos2PlayerFragment get() {
        return StreamlinePlayerFragment()
    }

    override val playerActivity: Class<*> get() {
        return Videos2PlayerActivity::class.java
    }

    // The slide animation is set right after startActivity so that it applies to this transition.
    override fun onVideoClicked(activity: Activity?, videoData: Videos2Data?, relatedVideos: List<Videos2Data?>?) {
        Log.d(TAG, "onVideoClicked: Streamline")
        val intent = Intent(activity, Videos2PlayerActivity::class.java)

        val bundle = Bundle()
        bundle.putSerializable("VIDEO_DATA", videoData)
        bundle.putSerializable("RELATED_VIDEOS", relatedVideos as Serializable?)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    override fun onCategoryClicked(activity: FragmentActivity?, category: Videos2Category) {
        val intent = Intent(activity, Videos2PlayerActivity::class.java)

        val bundle = Bundle()
        bundle.putSerializable("VIDEO_CATEGORY", category)
        intent.putExtras(bundle)

        activity?.startActivity(intent)
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }

    // Nothing happens unless the activity is MainActivity, the item carries Streamline content and
    // it has a playbackId. The item's own id is passed on, not the id argument.
    override fun startLiveAudio(activity: FragmentActivity?, data: Videos2Data?, id: String?, token: String?) {
        if(activity is MainActivity)
        {
            var streamlineData : StreamlineContent? = when (data) {
                is StreamlineLiveVideos2Data -> data.streamlineVideoData
                is StreamlineVideos2Data -> data.streamlineVideoData
                else -> null
            }
            if(streamlineData != null && data != null)
            {
                val playbackId = data.playbackId
                if (playbackId != null) {
                    activity.mediaControlListener?.playStreamlineAudioFeed(streamlineData, token, data.id, playbackId)
                }
            }
        }
    }

    // Checks run in order: "free" always grants access; "freemium" grants it when logged in;
    // otherwise "member" grants it to paid members. Failing these, any overlap between the item's
    // and the user's entitlement strings grants access.
    override fun checkUserEntitlement(data: Videos2Data?): Boolean {
        val userEntitlements = this.userEntitlements
        // If the stored entitlements are not a UserEntitlements, this is null and only the tier
        // rules above can grant access.
        val userStreamlineEntitlements = userEntitlements as? UserEntitlements

        var slEntitlements = when (data) {
            is StreamlineLiveVideos2Data -> data.streamlineVideoData
            is StreamlineVideos2Data -> data.streamlineVideoData
            else -> null
        }
        if(slEntitlements != null) {
            var list = data?.entitlements?.toMutableList()
            if (list != null) {
                if(list.contains("free")){
                    return true
                }
                if(list.contains("freemium")){
                    if(isUserLoggedInProvider()){
                        return true
                    }
                } else if(list.contains("member") && isPaidMemberProvider()){
                    return true
                }
                for (x in list){
                    // The bypass flag is read only inside the loop, so it takes effect only when
                    // the item has at least one entitlement string.
                    if(userStreamlineEntitlements?.bypassStreamlineSessionChecks == 1){
                        return true
                    }
                    var userLists = userStreamlineEntitlements?.entitlements
                    if (userLists != null) {
                        for (y in userLists){
                            if(x == y){
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    override fun getLiveEventViewHolder(
        binding: ViewBinding,
        clickListener: (Videos2Data, String) -> Unit,
    ): RecyclerView.ViewHolder {
        return StreamlineLiveHeroViewHolder(binding, context, clickListener)
    }

    override fun getCategorySearchHandler(): String {
        return "tagData.categories:"
    }

    companion object {
        private const val TAG = "Streamline"

        /**
         * Returns null when either part is missing. Otherwise it joins the two with a dot and
         * Base64-encodes the bytes: "u1" and "v9" give "u1.v9", encoded as "dTEudjk=".
         */
        @JvmStatic fun buildSessionID(userId: String?, videoID: String?) : String? {
            if (userId == null || videoID == null) {
                return null
            }
            val sessionId = "${userId}.${videoID}"
            return Base64.getEncoder().encodeToString(sessionId.toByteArray())
        }
    }
}
