package io.velbetia.gamechanger.videos2.models

import com.google.gson.annotations.SerializedName

/**
 * Streamline settings of the videos config: the Mux Data environment that playback stats go to.
 */
data class UzStreamline(
    @SerializedName("muxDataEnvironmentKey") val muxDataEnvironmentKey: String? = null
)
