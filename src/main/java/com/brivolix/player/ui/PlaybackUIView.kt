/*
 * Shows a video player for one entry or a list of entries, with a spinner while the stream data
 * loads. Each function starts a stream load through PlaybackSDKManager inside a LaunchedEffect.
 * Its callback turns the responses into PlaybackVideoDetails and stores them in remembered Compose
 * state, which triggers recomposition. When the load ends, the selected plugin's PlayerView takes
 * the place of the spinner. On a load error, the selected plugin is cleaned up first if it
 * implements LifecycleCleaner, and then the caller's error callback runs.
 */
package com.brivolix.player.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.brivolix.PlaybackAPIError
import com.brivolix.PlaybackSDKManager
import com.brivolix.api.player.PlaybackVideoDetails
import com.brivolix.api.player.toVideoDetails
import com.brivolix.player.plugin.VideoPlayerPluginManager
import com.brivolix.player.plugin.bitmovin.LifecycleCleaner

object PlaybackUIView {

    @Composable
    fun PlaybackUIView(
        authorizationToken: String?,
        entryId: String,
        analyticsViewerId: String?,
        onError: ((PlaybackAPIError) -> Unit)?
    ) {

        // Set to true only on a successful callback, so after an error this stays false and the
        // spinner keeps showing.
        val hasFetchedVideoDetails = remember { mutableStateOf(false) }
        val videoDetails = remember { mutableStateOf<PlaybackVideoDetails?>(null) }

        val context = LocalContext.current
        // Keyed on entryId, so a new entry restarts the load. A recomposition with the same
        // entryId does not restart it.
        LaunchedEffect(entryId) {
            PlaybackSDKManager.loadHLSStream(entryId, authorizationToken) { model, error ->
                if (error != null) {
                    // perform plug-in cleanup
                    (VideoPlayerPluginManager.selectedPlugin as? LifecycleCleaner)?.clean(context)
                    onError?.invoke(error)
                } else {
                    // If toVideoDetails yields null, the flag still becomes true but no branch
                    // matches below, so the Box stays empty.
                    videoDetails.value = model?.toVideoDetails()
                    hasFetchedVideoDetails.value = true
                }
            }
        }

        // If the video details aren't available, show a progress indicator
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center // This centers the CircularProgressIndicator within the Box
        ) {
            when {
                !hasFetchedVideoDetails.value -> {
                    CircularProgressIndicator(
                        color = MaterialTheme.colorScheme.secondary,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant
                    )
                }
                videoDetails.value != null -> {
                    // The single result is wrapped in a one-element array to fit the plugin's
                    // list-based PlayerView. With no selected plugin, nothing is drawn.
                    VideoPlayerPluginManager.selectedPlugin?.PlayerView(
                        videoDetails = arrayOf(videoDetails.value!!),
                        entryIDToPlay = entryId,
                        authorizationToken = authorizationToken,
                        analyticsViewerId = analyticsViewerId
                    )
                }
            }
        }
    }

    @Composable
    fun PlaybackUIView(
        entryIDs: Array<String>,
        entryIDToPlay: String?,
        authorizationToken: String?,
        analyticsViewerId: String?,
        onErrors: ((Array<PlaybackAPIError>) -> Unit)?
    ) {

        val hasFetchedVideoDetails = remember { mutableStateOf(false) }
        val videoDetails = remember { mutableStateOf(arrayOf<PlaybackVideoDetails>()) }

        val context = LocalContext.current

        // Keyed on entryIDToPlay only, so changing entryIDs while keeping the same entryIDToPlay
        // does not reload the list.
        LaunchedEffect(entryIDToPlay) {
            PlaybackSDKManager.loadAllHLSStream(entryIDs, authorizationToken) { playbackResponse, playbackError ->
                if (playbackError != null) {
                    // perform plug-in cleanup
                    (VideoPlayerPluginManager.selectedPlugin as? LifecycleCleaner)?.clean(context)
                    onErrors?.invoke(arrayOf(playbackError))
                } else {
                    // An empty success list returns without setting the flag, so the spinner stays
                    // and no error is reported.
                    if (playbackResponse?.first?.isEmpty() == true) {
                        return@loadAllHLSStream
                    } else if (playbackResponse?.first != null) {
                        // The list is cleared before appending so a reload does not keep details
                        // from an earlier run. Each `+=` builds a new array and reassigns the
                        // state. For example, three models where one converts to null leave two
                        // details.
                        videoDetails.value = arrayOf()
                        playbackResponse.first?.forEach { model ->
                            model.toVideoDetails()?.let { details ->
                                videoDetails.value += details
                            }
                        }
                        hasFetchedVideoDetails.value = true
                        // Partial failures are reported after the flag is set, so the player still
                        // shows the entries that loaded.
                        if (playbackResponse.second?.isNotEmpty() == true) {
                            onErrors?.invoke(playbackResponse.second!!)
                        }
                    }
                }
            }
        }

        // If the video details aren't available, show a progress indicator
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center // This centers the CircularProgressIndicator within the Box
        ) {
            when {
                !hasFetchedVideoDetails.value -> {
                    CircularProgressIndicator(
                        color = MaterialTheme.colorScheme.secondary,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant
                    )
                }
                // Every model could convert to null, leaving an empty array. In that case nothing
                // is drawn even though loading finished.
                videoDetails.value.isNotEmpty() -> {
                    VideoPlayerPluginManager.selectedPlugin?.let { plugin ->
                        plugin.PlayerView(
                            videoDetails.value,
                            entryIDToPlay,
                            authorizationToken,
                            analyticsViewerId
                        )
                    }
                }
            }
        }
    }
}
