/*
 * Defines the common shape of a playable video item whose concrete kinds are the sealed
 * subclasses. Callers read descriptive fields, request image URLs at a given size, and get date,
 * time and live status through a Context, without knowing the kind.
 */
package io.velbetia.gamechanger.videos2.models

import android.content.Context

import java.io.Serializable

/**
 * Session is the only constructor state and stays mutable; Java serialization of an instance needs
 * its runtime value to be serializable too.
 */
sealed class Videos2Data(var session: Videos2Session?) : Serializable {

        /**
         * Descriptive values a subclass may not have are null.
         */
        abstract val id: String?

        abstract val title: String?

        abstract val mediaType: String?

        abstract val type: String?

        abstract val assetMediaType: String?

        abstract val policy: String?

        abstract val subtitle: String?

        abstract val description: String?

        abstract fun getDuration(): String?

        abstract fun getTimeSince(): String?

        abstract val category: String?

        abstract val categories: String?

        abstract val entitlements: List<String>?

        abstract val playbackId: String?

        abstract fun hasSubtitles() : Boolean

        /**
         * Starts at 0 and is not a constructor argument, so callers must set it after creation.
         */
        var startPosition : Long = 0
        var currentCategory : String? = null

        abstract fun listAvailableStreams(): String

        abstract fun getImageUrl(width: Int, height: Int): String?

        abstract fun getFormattedDate(context: Context): String?

        abstract fun getFormattedTime(context: Context): String?

        abstract fun isLiveNow(context: Context): Boolean

        companion object {

                private val TAG = "Videos2Data"

                /**
                 * These are plain vals, not const, so each is read through a companion getter.
                 */
                val TYPE_STREAM_AMG = "STREAM_AMG"
                val TYPE_STREAM_AMG_LIVE = "TYPE_STREAM_AMG_LIVE"
                val TYPE_STREAMLINE = "STREAMLINE"
                val TYPE_STREAMLINE_LIVE = "STREAMLINE_LIVE"
                val TYPE_YOUTUBE_ITEM = "TYPE_YOUTUBE_ITEM"
        }

}
