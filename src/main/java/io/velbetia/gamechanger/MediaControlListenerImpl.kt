/*
 * Drives the audio bar at the bottom of the main activity and starts the background audio player
 * for live match audio. Each play method builds an HLS playlist URL and fills in the bar title. It
 * then slides the bar up, starts MediaPlayerService and binds it through the owner's service
 * connection. While serviceBound is true the same call closes playback instead, so the play
 * methods act as toggles. The player callbacks pass each state change on as a package-scoped local
 * broadcast and swap the play/pause icon. The owner's concurrency checker is shared state: the
 * streamline path creates it, and Stop and liveAudioClosed stop its pings.
 */
package io.velbetia.gamechanger

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.databinding.ActivityMainBinding
import io.velbetia.gamechanger.helpers.MediaPlayerService
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.stream_play.StreamFixture
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.videos2.streamline.StreamlineConcurrencyChecker
import io.velbetia.gamechanger.videos2.streamline.StreamlineVideosProvider
import io.velbetia.gamechanger.videos2.streamline.models.StreamlineContent

/**
 * The binding must include the audio bar views, and owner supplies the service connection, string
 * resources and the shared concurrency checker.
 */
class MediaControlListenerImpl(private val binding: ActivityMainBinding, private val owner: MainActivity ) : MediaPlayerService.MediaControlListener {

    private val TAG = javaClass.simpleName
    /**
     * Set from outside this class; while it is null the play/pause button does nothing and closing
     * skips stopping the service.
     */
    var player: MediaPlayerService? = null
    /**
     * Last title shown on the bar, also handed to the service in the AUDIO_TITLE extra.
     */
    var audioTitle: String? = null
    /**
     * Decides whether a play call starts audio or closes it; liveAudioClosed resets it to false,
     * and this class never sets it to true itself.
     */
    var serviceBound = false

    init {
        Log.d(TAG, "setupAudioControls: ")
        // The bar stays hidden until a play method shows it.
        binding.audioControlContainer.visibility = View.GONE

        binding.audioControlInclude.audioControlBarPlayPause.setOnClickListener {

            liveAudioPausePlay()
        }

        binding.audioControlInclude.audioControlBarClose.setOnClickListener {
            liveAudioClosed()
        }
    }

    fun playLiveAudio(entryId: String?, kSession: String?, f: Fixture) {

        if (!serviceBound) {

            //Show the audio bar
            if (binding.audioControlContainer != null) {
                // The bar is made visible first and then slides to its resting position; the pause
                // icon appears only after the 300 ms slide ends.
                binding.audioControlContainer.setVisibility(View.VISIBLE)
                binding.audioControlContainer.animate().translationY(0f).setDuration(300
                ).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.audioControlInclude.audioControlBarPlayPause.setImageDrawable(
                            AppCompatResources.getDrawable(owner, R.drawable.ic_pause)
                        )
                    }
                })

            }

            //Get the name for the audio bar
            audioTitle = f.teamData?.get(0)?.shortTeamName + " vs " + f.teamData?.get(1)?.shortTeamName

            binding.audioControlInclude.audioControlBarTitle.text = (audioTitle)

            // The manifest URL is built from encoded path segments appended in a fixed order:
            // partner id, sp, audio partner id, the entry id and the ui conf id, ending in a.m3u8.
            val baseUrl = "https://open.http.mp.brivolix.com/p/"
            val partnerId = owner.getString(R.string.stream_amg_partner_id)
            val audioPartnerId = owner.getString(R.string.stream_amg_audio_partner_id)
            val uiConfId = owner.getString(R.string.stream_amg_ui_conf_live)

            //create a Uri builder using base url and append query parameters in a chain..
            val url = Uri.Builder().encodedPath(baseUrl)
                .appendEncodedPath(partnerId)
                .appendEncodedPath("sp/")
                .appendEncodedPath(audioPartnerId)
                .appendEncodedPath("playManifest/entryId/")
                .appendEncodedPath(entryId)
                .appendEncodedPath("format/applehttp/protocol/https/uiConfId/")
                .appendEncodedPath(uiConfId)
                .appendEncodedPath("a.m3u8")
                .apply {
                    // With a null session no ks query parameter is added, so the URL ends at
                    // a.m3u8.
                    if (kSession != null) {
                        appendQueryParameter("ks", kSession)
                    }
                }.build().toString()


            Log.d(TAG, "AUDIO URL - $url")

            val playerIntent = Intent(owner, MediaPlayerService::class.java)
            playerIntent.putExtra("media", url)
            playerIntent.putExtra("AUDIO_TITLE", audioTitle)
            // Starting the service before binding keeps it running after an unbind, which is why
            // liveAudioClosed also calls stopSelf on the player.
            owner.startService(playerIntent)
            owner.bindService(playerIntent, owner.serviceConnection, Context.BIND_AUTO_CREATE)
        }
        else {
            // A call made while bound acts as a stop.
            liveAudioClosed()
        }
    }

    fun playStreamFeedAudio(entryId: String?, kSession: String?, f: StreamFixture?) {

        if (!serviceBound) {

            //record the user action
            val crmProvider = CrmManager.getCrmProvider(owner)
            // Records a user action stamped with the current time before playback; the call is
            // skipped when getCrmProvider returns null.
            crmProvider?.recordCRMAction(
                0,
                DateUtil.getDateNow(null)
            )

            //Show the audio bar
            if (binding.audioControlContainer != null) {
                binding.audioControlContainer.setVisibility(View.VISIBLE)
                binding.audioControlContainer.animate().translationY(0f).setDuration(300
                ).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.audioControlInclude.audioControlBarPlayPause.setImageDrawable(
                            AppCompatResources.getDrawable(owner, R.drawable.ic_pause)
                        )
                    }
                })

            }

            //Get the name for the audio bar
            if (f != null && f.homeTeam != null && f.awayTeam != null) {
                audioTitle = f.homeTeam?.name + " vs " + f.awayTeam?.name

                binding.audioControlInclude.audioControlBarTitle.text = (audioTitle)
            } else {
                // If the fixture is missing or either team is null, the title falls back to the
                // app name followed by " Live Match".
                audioTitle = owner.getString(R.string.app_name) + " Live Match"

                binding.audioControlInclude.audioControlBarTitle.text = (audioTitle)
            }

            val baseUrl = "https://open.http.mp.brivolix.com/p/"
            val partnerId = owner.getString(R.string.stream_amg_partner_id)
            val audioPartnerId = owner.getString(R.string.stream_amg_audio_partner_id)
            val uiConfId = owner.getString(R.string.stream_amg_ui_conf_live)

            //create a Uri builder using base url and append query parameters in a chain..
            val url = Uri.Builder().encodedPath(baseUrl)
                .appendEncodedPath(partnerId)
                .appendEncodedPath("sp/")
                .appendEncodedPath(audioPartnerId)
                .appendEncodedPath("playManifest/entryId/")
                .appendEncodedPath(entryId)
                .appendEncodedPath("format/applehttp/protocol/https/uiConfId/")
                .appendEncodedPath(uiConfId)
                .appendEncodedPath("a.m3u8")
                .apply {
                    if (kSession != null) {
                        appendQueryParameter("ks", kSession)
                    }
                }.build().toString()


            Log.d(TAG, "AUDIO URL - $url")

            val playerIntent = Intent(owner, MediaPlayerService::class.java)
            playerIntent.putExtra("media", url)
            playerIntent.putExtra("AUDIO_TITLE", audioTitle)
            owner.startService(playerIntent)
            owner.bindService(playerIntent, owner.serviceConnection, Context.BIND_AUTO_CREATE)
        }
        else {
            liveAudioClosed()
        }
    }

    fun playStreamlineAudioFeed(content: StreamlineContent, token: String?, id: String?, playbackID: String) {

        Log.d(TAG, "playStreamlineAudioFeed: $playbackID")

        if (!serviceBound) {

            // The user id and the content id together form the session id for the concurrency
            // checker.
            val user = LoginManager.getAuthMethod(owner).userID

            //Set up the concurrency checker
            val sessionId = StreamlineVideosProvider.buildSessionID(user, id)

            // The checker is stored on the owner, not here, so that Stop and liveAudioClosed can
            // stop its pings; any earlier checker reference is replaced.
            owner.concurrencyChecker =
                StreamlineConcurrencyChecker(sessionId)

            // The socket is opened before playback is started.
            owner.concurrencyChecker?.openSocket()

            //record the user action
            val crmProvider = CrmManager.getCrmProvider(owner)
            crmProvider.recordCRMAction(
                0,
                DateUtil.getDateNow(null)
            )

            //Show the audio bar
            if (binding.audioControlContainer != null) {
                Log.d(TAG, "playStreamlineAudioFeed: HERE")
                binding.audioControlContainer.setVisibility(View.VISIBLE)
                binding.audioControlContainer.animate().translationY(0f).setDuration(300
                ).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.audioControlInclude.audioControlBarPlayPause.setImageDrawable(
                            AppCompatResources.getDrawable(owner, R.drawable.ic_pause)
                        )
                    }
                })
            }

            // A NullPointerException thrown anywhere in this block shows a short toast, and the
            // service is not started.
            try {
                //Get the name for the audio bar
                    audioTitle = content.attributes?.title

                    binding.audioControlInclude.audioControlBarTitle.text = audioTitle

                    Log.d(TAG, "playStreamlineAudioFeed: $audioTitle")
                    Log.d(TAG, "playStreamlineAudioFeed: ${binding.audioControlInclude.audioControlBarTitle.text}")

                // For example, playback id abc gives the segment abc.m3u8; appendPath encodes it,
                // and a non-null token is added as the token query parameter.
                val hlsPlaylist = playbackID + ".m3u8"

                //https://stream.mux.com/<Playback ID>.m3u8?token=<Playback Token>
                val url = Uri.Builder().encodedPath("https://stream.mux.com/")
                    .appendPath(hlsPlaylist)
                    .apply {
                        if (token != null) {
                            appendQueryParameter("token", token)
                        }
                    }.build().toString()

                Log.d(TAG, "playStreamlineAudioFeed: AUDIO URL - $url")

                val playerIntent = Intent(owner, MediaPlayerService::class.java)
                playerIntent.putExtra("media", url)
                playerIntent.putExtra("AUDIO_TITLE", audioTitle)
                // Only this path also sends the playback id to the service.
                playerIntent.putExtra("AUDIO_PLAYBACK_ID", playbackID)
                owner.startService(playerIntent)
                owner.bindService(playerIntent, owner.serviceConnection, Context.BIND_AUTO_CREATE)
            }
            catch (e: NullPointerException) {
                Toast.makeText(
                    owner,
                    "Error accessing live audio",
                    Toast.LENGTH_SHORT
                ).show()
                }
        }
        else {
            liveAudioClosed()
        }
    }

    /**
     * Tells in-app receivers about the pause with a local broadcast limited to this package, then
     * shows the play icon so the next tap reads as resume.
     */
    override fun Pause() {
        Log.d(TAG, "Pause: ")
        val intent = Intent("LIVE_AUDIO_PLAYER_PAUSED")
        intent.setPackage(owner.packageName)
        LocalBroadcastManager.getInstance(owner).sendBroadcast(intent)

        binding.audioControlInclude.audioControlBarPlayPause.setImageDrawable(AppCompatResources.getDrawable(owner, R.drawable.ic_play_arrow))
    }

    /**
     * Mirror of Pause: broadcasts the play action and shows the pause icon.
     */
    override fun Play() {
        Log.d(TAG, "Play: ")
        val intent = Intent("LIVE_AUDIO_PLAYER_PLAY")
        intent.setPackage(owner.packageName)
        LocalBroadcastManager.getInstance(owner).sendBroadcast(intent)

        binding.audioControlInclude.audioControlBarPlayPause.setImageDrawable(AppCompatResources.getDrawable(owner, R.drawable.ic_pause))
    }

    /**
     * Stops the concurrency pings before broadcasting stop; the bar stays visible and shows the
     * play icon.
     */
    override fun Stop() {
        Log.d(TAG, "Stop: ")
        owner.concurrencyChecker?.let {
            owner.concurrencyChecker?.stopPing()
        }
        val intent = Intent("LIVE_AUDIO_PLAYER_STOP")
        intent.setPackage(owner.packageName)
        LocalBroadcastManager.getInstance(owner).sendBroadcast(intent)

        binding.audioControlInclude.audioControlBarPlayPause.setImageDrawable(AppCompatResources.getDrawable(owner, R.drawable.ic_play_arrow))
    }

    /**
     * Same as Play but broadcasts the resume action.
     */
    override fun Resume() {
        Log.d(TAG, "Resume: ")
        val intent = Intent("LIVE_AUDIO_PLAYER_RESUME")
        intent.setPackage(owner.packageName)
        LocalBroadcastManager.getInstance(owner).sendBroadcast(intent)

        binding.audioControlInclude.audioControlBarPlayPause.setImageDrawable(AppCompatResources.getDrawable(owner, R.drawable.ic_pause))
    }

    /**
     * Shows the no-stream message, then tears down playback the same way a close does.
     */
    override fun Error() {
        Toast.makeText(owner, R.string.no_audio_stream_yet, Toast.LENGTH_LONG).show()
        liveAudioClosed()
    }

    fun playLiveVideo(entryId: String, kSession: String, customerId: String) {
    }

    /**
     * Toggles on the player's current state; nothing happens when no player is set.
     */
    fun liveAudioPausePlay() {
        player?.let {

            if (it.isPlaying())
                it.pauseMedia()
            else
                it.playMedia()
        }
    }

    /**
     * Tears down in order: stop pings, unbind, stop the started service, then slide the bar out.
     */
    fun liveAudioClosed() {
        owner.concurrencyChecker?.let {
            owner.concurrencyChecker?.stopPing()
        }
        if (serviceBound) {
            // Unbinding a connection that is not bound throws IllegalArgumentException; it is
            // logged, and the flag is cleared either way.
            try {
                owner.unbindService(owner.serviceConnection)
            }
            catch (iae: IllegalArgumentException){
                Log.w(TAG, "Tried to unbind when not bound", iae)
            }
            finally {
                serviceBound = false
            }
        }
        // Runs whether or not the bind flag was set, so a started but unbound service is still
        // stopped.
        player?.stopSelf()
        serviceBound = false

        //hide the bar
        binding.audioControlContainer.animate()
            .translationY(binding.audioControlContainer.height.toFloat())
            .setDuration(300
            ).setListener(object : AnimatorListenerAdapter() {
                // The bar slides down by its own height and is set to GONE only when the animation
                // ends, so it stays laid out during the slide.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.audioControlContainer.visibility = View.GONE
                }
            })
    }
}
