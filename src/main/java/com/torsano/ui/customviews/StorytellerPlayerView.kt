package com.torsano.ui.customviews

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.PriorityTaskManager
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.torsano.data.platform.LoggingService
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The one story video player shared by the pager's pages. A page binds it to its [PlayerView] and
 * becomes its owner; media is read through [dataSourceFactory] (the video cache the preloader
 * fills), and loading takes playback priority over preloading through [priorityTaskManager].
 */
internal class StorytellerPlayerView(
    private val context: Context,
    val logger: LoggingService,
    private val dataSourceFactory: DataSource.Factory,
    private val priorityTaskManager: PriorityTaskManager?,
) : BasePlayer() {

    /** The story whose media the player holds, null while unbound. */
    val currentStoryId = MutableStateFlow<String?>(null)

    /** Duration of the loaded media in milliseconds, null while unknown. */
    val contentDuration = MutableStateFlow<Long?>(null)

    /** True while the loaded media is ready to play. */
    val isReady = MutableStateFlow(false)

    /** The last playback failure, null while none is pending. */
    val errorState = MutableStateFlow<PlayerError?>(null)

    /** The player's playback state, one of the Player.STATE_* values. */
    val stateFlow = MutableStateFlow(Player.STATE_IDLE)

    /** The player, each time it reports a batch of events (position, play state…). */
    val eventFlow = MutableSharedFlow<Player>(extraBufferCapacity = 16)

    var currentOwner: WeakReference<PlaybackOwner> = WeakReference(null)
    var playerView: WeakReference<PlayerView> = WeakReference(null)
    var isBound = false
    var isPrepared = false

    /** Position to resume from once media is loaded again. */
    var playbackPosition = 0L

    /** URI of the media last loaded, reloaded when the player is rebuilt. */
    var mediaUrl: String? = null

    /** The job that shows the captions of the media playing, null while none show. */
    var subtitleJob: Job? = null

    val listener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            stateFlow.value = playbackState
            isReady.value = playbackState == Player.STATE_READY
            if (playbackState == Player.STATE_READY) {
                contentDuration.value = exoPlayer?.duration?.takeIf { it != C.TIME_UNSET }
            }
        }

        override fun onEvents(player: Player, events: Player.Events) {
            eventFlow.tryEmit(player)
        }

        override fun onPlayerError(error: PlaybackException) {
            logger.error("playbackError, code: ${error.errorCode}, errorName: ${error.errorCodeName}", error, "StorytellerPlayerImpl:playback:errors")
            errorState.value = when (error.errorCode) {
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> PlayerError.ConnectionError
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> PlayerError.PlaybackError
                else -> PlayerError.GenericErrorState
            }
            isReady.value = false
        }
    }

    var exoPlayer: ExoPlayer? = createPlayer(listener, false) {}

    /**
     * Builds a new player that reports to [listener]; [playAutomatically] is its initial
     * play-when-ready, and [configAction] finishes the set-up.
     */
    fun createPlayer(listener: Player.Listener, playAutomatically: Boolean, configAction: ExoPlayer.() -> Unit): ExoPlayer =
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .apply { priorityTaskManager?.let { setPriorityTaskManager(it) } }
            .build()
            .apply {
                addListener(listener)
                playWhenReady = playAutomatically
                configAction()
            }

    /** Attaches this player to [view]. */
    fun ExoPlayer.bind(view: PlayerView) {
        view.player = this
    }

    fun unregisterListeners() {
        exoPlayer?.removeListener(listener)
        playerView.get()?.player = null
    }

    fun releasePlayer() {
        unregisterListeners()
        exoPlayer?.release()
        exoPlayer = null
        isReady.value = false
    }

    override fun bind(storyId: String?, lang: String?, owner: PlaybackOwner?, playerView: PlayerView?) {
        logger.info("[request] bind: $storyId, owner $owner", "StorytellerPlayerImpl")
        currentOwner = WeakReference(owner)
        currentStoryId.value = storyId
        this.playerView = WeakReference(playerView)
        exoPlayer?.let { player ->
            playerView?.let { player.bind(it) }
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setPreferredTextLanguage(lang)
                .build()
        }
        isBound = true
    }

    /**
     * Loads the media at [storyId] (the page's media URI); [index] is the page it belongs to.
     */
    override suspend fun loadMedia(storyId: String?, index: Int, autoPlay: Boolean, options: MediaLoadOptions?) {
        logger.info("[request] loadMedia: $storyId, page $index, autoPlay $autoPlay, $options", "StorytellerPlayerImpl")
        if (storyId == null) return
        playbackPosition = 0L
        loadMedia(storyId)
        exoPlayer?.playWhenReady = autoPlay
    }

    /** Loads [url] and resumes at [playbackPosition]. */
    fun loadMedia(url: String) {
        val player = exoPlayer ?: return
        mediaUrl = url
        errorState.value = null
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)), playbackPosition)
        player.prepare()
        isPrepared = true
    }

    /**
     * Prepares the loaded media again (after an error or a stop) and plays it.
     */
    override fun prepare(storyId: String?, sourceConfig: SourceConfig?) {
        val player = exoPlayer ?: return
        if (player.playbackState == Player.STATE_IDLE) {
            player.prepare()
            isPrepared = true
        }
        player.play()
    }

    override fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }
}
