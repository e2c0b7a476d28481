/*
 * Registers for eight local broadcast actions when its lifecycle owner is created and unregisters
 * in onDestroy, so events reach the listener only between those two callbacks. onReceive maps six
 * actions one-to-one onto listener methods, and only the live-audio request carries a payload. The
 * login and logout actions never reach the listener; they drive the auth, CRM, rewards, analytics
 * and video providers directly. Registration uses the local broadcast manager, so only broadcasts
 * sent through that same in-process manager are delivered.
 */
package io.velbetia.gamechanger.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.rewards.RewardsManager
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data

/**
 * Bridges app-wide local broadcasts to a [MainAppEventListener] while its lifecycle owner exists,
 * and runs the login/logout side effects itself.
 *
 * Usage:
 *   receiver = MainAppEventReceiver(context, listener)
 *   lifecycle.addObserver(receiver)
 */
class MainAppEventReceiver(
    private val context: Context,
    private val listener: MainAppEventListener
) : BroadcastReceiver(), DefaultLifecycleObserver {

    // Broadcast intents to listen for
    private val intentFilter = IntentFilter().apply {
        // Each action added here needs a matching branch in onReceive: an action with a branch but
        // no filter entry is never delivered, and one with a filter entry but no branch is
        // ignored.
        addAction("MESSAGE_LIVE_AUDIO_PLAYER")
        addAction("MESSAGE_LIVE_VIDEO_PLAYER")
        addAction("LIVE_AUDIO_PLAYER_PLAY_FROM_MATCH_CENTRE")
        addAction("LIVE_AUDIO_PLAYER_CLOSE_FROM_MATCH_CENTRE")
        addAction("LIVE_AUDIO_PLAYER_IS_LIVE_CHECK")
        addAction("ONBOARDING_COMPLETE")
        addAction("login-successful")
        addAction("logout-successful")
    }

    /**
     * Only onAudioSessionRequested carries data, and that data may be null.
     */
    interface MainAppEventListener {
        fun onAudioSessionRequested(data: Videos2Data?)
        fun onVideoSessionRequested()
        fun onAudioCloseRequested()
        fun onAudioPausePlayRequested()
        fun onAudioLiveCheck()
        fun onOnboardingComplete()
    }

    override fun onCreate(owner: LifecycleOwner) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter)

        // Initialises the auth method each time the owner is created; handleLoginLogic later reads
        // login state, token and user ID from the same getAuthMethod lookup.
        LoginManager.getAuthMethod(context).initialise()

        Log.d("MainAppEventReceiver", "Registered for broadcasts")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Matches the registration in onCreate; without it the local manager would keep holding
        // this receiver and its context after the owner is gone.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
        try {
            context.unregisterReceiver(this)
            Log.d("MainAppEventReceiver", "Unregistered from broadcasts")
        } catch (e: Exception) {
            Log.w("MainAppEventReceiver", "Failed to unregister receiver: ${e.message}", e)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without an action cannot be routed, so it is dropped before logging.
        val action = intent.action ?: return
        Log.d("MainAppEventReceiver", "onReceive: $action")

        when (action) {
            "MESSAGE_LIVE_AUDIO_PLAYER" -> {
                // The as? cast turns a missing extra, or one of another type, into null rather
                // than throwing, so the listener must handle a null payload.
                val streamData = intent.getSerializableExtra("STREAM_DATA") as? Videos2Data
                listener.onAudioSessionRequested(streamData)
            }
            "MESSAGE_LIVE_VIDEO_PLAYER" -> {
                listener.onVideoSessionRequested()
            }
            "LIVE_AUDIO_PLAYER_PLAY_FROM_MATCH_CENTRE" -> {
                listener.onAudioPausePlayRequested()
            }
            "LIVE_AUDIO_PLAYER_CLOSE_FROM_MATCH_CENTRE" -> {
                listener.onAudioCloseRequested()
            }
            "LIVE_AUDIO_PLAYER_IS_LIVE_CHECK" -> {
                listener.onAudioLiveCheck()
            }
            "ONBOARDING_COMPLETE" -> {
                listener.onOnboardingComplete()
            }

            "login-successful" -> handleLoginLogic()
            "logout-successful" -> handleLogoutLogic()
        }
    }

    private fun handleLoginLogic() {
        val authMethod = LoginManager.getAuthMethod(context)
        Log.d("MainAppEventReceiver", "handleLoginLogic: isUserLoggedIn=${authMethod.isUserLoggedIn}")

        // Login side effects run only when the auth method reports a logged-in user, so a login
        // broadcast without a session does nothing.
        if (authMethod.isUserLoggedIn) {
            CrmManager.getCrmProvider(context).login()
            val rewardsProvider = RewardsManager.getInstance(context).getRewardsProvider()
            // When the rewards provider is absent, rewards initialisation is skipped; otherwise it
            // is initialised with the validated token.
            rewardsProvider?.initialise(authMethod.validatedToken, null)
            AnalyticsManager.setUserId(authMethod.userID)
        }
    }

    private fun handleLogoutLogic() {
        Log.d("MainAppEventReceiver", "handleLogoutLogic")
        // Logout needs no auth check: CRM, analytics and the video provider are told to log out,
        // in that order.
        CrmManager.getCrmProvider(context).logout()
        AnalyticsManager.logout()
        Videos2Manager.getInstance(context).videosProvider.logout()
    }
}
