/*
 * Shows a Brivolix SDK video player in a fragment, with a Compose UI. onCreateView reads the video
 * data and content id from the fragment arguments. It then starts the playback SDK with the
 * configured on-demand UI config and an OkHttp user agent, and its callback sets up and registers
 * a Bitmovin player plugin. Next it picks the entry id, reads a login token if the user is logged
 * in, and builds a black 16:9 player area with an error line under it. Player errors set
 * errorMessage, and onDestroy removes the plugin.
 */
package io.velbetia.gamechanger.videos2.stream_amg

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.brivolix.PlaybackAPIError
import com.brivolix.PlaybackSDKManager
import com.brivolix.player.plugin.VideoPlayerConfig
import com.brivolix.player.plugin.VideoPlayerPluginManager
import com.brivolix.player.plugin.bitmovin.BitmovinPlayerPlugin
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.videos2.Videos2Manager
import io.velbetia.gamechanger.videos2.models.Videos2Data
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2PlayerFragment
import okhttp3.OkHttp

class BrivoLixPlaybackFragment : Videos2PlayerFragment() {

	/**
	 * Held in Compose state, so setting it from the error callback recomposes the view and shows
	 * or hides the red text.
	 */
	var errorMessage: String? by mutableStateOf(null)

	var videoData: Videos2Data? = null
	var contentId: String? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		arguments?.let {
			// With no arguments both fields stay null, and a stored value of another type makes
			// the cast throw ClassCastException.
			videoData = it.getSerializable("VIDEO_DATA") as Videos2Data?
			contentId = it.getSerializable("CONTENT_ID") as String?
		}

		val okHttpVersion = OkHttp.VERSION
		// The user agent is "okhttp/" followed by the bundled OkHttp version string.
		val userAgent = "okhttp/$okHttpVersion"

		PlaybackSDKManager.updateCastContext(requireContext())

		var config = Videos2Manager.getInstance(requireContext())
			.videosProvider.config

		// If config, brivoLix or webVideoOnDemandUiConf is null, this fragment neither starts the
		// SDK nor registers a plugin.
		config?.brivoLix?.webVideoOnDemandUiConf?.let {
			PlaybackSDKManager.initialize(
				it,
				userAgent = userAgent
			) { configuration, error ->
				if (error != null) {
					// The error is only logged, and the plugin setup below still runs.
					Log.e(this::class.simpleName, error.toString())
				}
				// Create and setup a new BitmovinPlayerPlugin instance
				val bitmovinPlayerPlugin = BitmovinPlayerPlugin()
				val videoPlayerConfig = VideoPlayerConfig()
				val playbackConfig = videoPlayerConfig.playbackConfig

				// Playback starts on its own and stops when the app goes to the background.
				playbackConfig.autoplayEnabled = true
				playbackConfig.backgroundPlaybackEnabled = false

				bitmovinPlayerPlugin.setup(videoPlayerConfig)

				// Register the plugin
				VideoPlayerPluginManager.registerPlugin(bitmovinPlayerPlugin)
			}
		}


		// The video data id wins over the content id. If both are set, the video data id is used,
		// and if both are null, PlayerLoader loads nothing.
		val selectedEntryId = (videoData?.id) ?: contentId

		// Logged-out users get a null token passed to loadPlayer.
		val authToken = if (LoginManager.getAuthMethod(requireContext()).isUserLoggedIn())
			LoginManager.getAuthMethod(requireContext()).validatedToken.toString()
		else null
		// Logs "***" in place of a present token, or "null" when there is none, so the token
		// itself is never written.
		Log.d("PlaybackSDK", "onCreateView: $selectedEntryId || ${authToken?.let { "***" }}")

		val composeView = ComposeView(requireContext())
		composeView.setContent {
			PlaybackTheme {
				Surface(
					modifier = Modifier.fillMaxSize(),
					color = Color.Black
				) {
					// Use Box to organize content
					Box(
						modifier = Modifier
							.fillMaxSize(),
						contentAlignment = Alignment.TopStart
					) {
						// Main content column
						Column(
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start
						) {
							// Player container with fixed aspect ratio
							Box(
								modifier = Modifier
									.fillMaxWidth()
									.background(Color.Black)
							) {
								// With matchHeightConstraintsFirst set to true, the 16:9 size is
								// fitted to the height constraints first, and the box is centred
								// at the top.
								Box(
									modifier = Modifier
										.aspectRatio(16f / 9f, true)
										.align(Alignment.TopCenter)
								) {
									// Each SDK error type is turned into its own message.
									PlayerLoader(selectedEntryId, authToken,
										onPlayerError = { error ->
											Log.e(
												"PlayerActivity",
												error.message.toString()
											)
											when (error) {
												is PlaybackAPIError.ApiError -> {
													Log.e(
														"PlayerActivity",
														"API Error: Code ${error.statusCode}, Message: ${error.message}, Reason: ${error.reason}"
													)
													// API errors put the status code, message and reason
													// into both the log and the screen text.
													errorMessage =
														"API Error: Code ${error.statusCode}, Message: ${error.message}, Reason: ${error.reason}"
												}

												is PlaybackAPIError.NetworkError -> {
													// Network errors show the localized message of the
													// underlying throwable.
													errorMessage =
														"Network issue: ${error.error.localizedMessage}"
												}

												is PlaybackAPIError.InitializationError -> {
													errorMessage =
														"Initialization failed."
												}

												else -> {
													errorMessage = "An unknown error occurred."
												}
											}
										}
									)
								}
							}

							// Error message, shown below the player when set
							if (!errorMessage.isNullOrEmpty()) {
								// An empty message hides the text just as null does, and the check
								// above is what lets `!!` go through.
								Text(
									text = errorMessage!!,
									color = Color.Red,
									modifier = Modifier
										.background(Color.White.copy(alpha = 0.5f))
								)
							}
						}
					}
				}
			}
		}
		return composeView
	}

	/**
	 * Loads the SDK player only when an entry id exists, and hands its errors to onPlayerError.
	 */
	@Composable
	fun PlayerLoader(
		selectedEntryId: String?,
		authorizationToken: String?,
		onPlayerError: (PlaybackAPIError) -> Unit
	) {
		if (selectedEntryId != null) {
			PlaybackSDKManager.loadPlayer(
				entryId = selectedEntryId,
				authToken = authorizationToken,
				onError = { error: PlaybackAPIError ->
					onPlayerError(error)
				}
			)
		}
	}

	@Composable
	fun PlaybackTheme(content: @Composable () -> Unit) {
		MaterialTheme(content = content)
	}

	/**
	 * Pairs with registerPlugin in onCreateView and is called before the base class teardown.
	 */
	override fun onDestroy() {
		// Remove the plugin to unregister it
		VideoPlayerPluginManager.removePlugin()
		super.onDestroy()
	}
}
