package io.velbetia.gamechanger.videos2.models

import android.content.Context

import java.io.Serializable

/**
 * Sealed, so every subclass is known and a when over it can be exhaustive.
 */
sealed class Videos2Data : Serializable {

        /**
         * The id and media type are non-null for every subclass; most other descriptive getters
         * may return null.
         */
        abstract fun getId(): String

        abstract fun getTitle(): String?

        abstract fun getMediaType(): String

        abstract fun getType(): String?

        abstract fun getAssetMediaType(): String?

        abstract fun getPolicy(): String?

        abstract fun getSubtitle(): String?

        abstract fun getDescription(): String?

        abstract fun getDuration(): String?

        abstract fun getTimeSince(): String?

        abstract fun getCategory(): String?

        abstract fun getCategories(): String?

        abstract fun getEntitlements(): List<String>?

        abstract fun getPlaybackId(): String?

        abstract fun hasSubtitles() : Boolean

        /**
         * Mutable per-item state, outside the abstract contract; playback starts at zero unless
         * set.
         */
        var startPosition : Long = 0
        private var session: Videos2Session? = null
        var currentCategory : String? = null

        abstract fun listAvailableStreams(): String

        abstract fun getImageUrl(width: Int, height: Int): String?

        abstract fun getFormattedDate(context: Context): String?

        abstract fun getFormattedTime(context: Context): String?

        abstract fun isLiveNow(context: Context): Boolean

        fun getSession(): Videos2Session? {
                return session
        }

        fun setSession(session: Videos2Session?) {
                this.session = session
        }

        companion object {

                private val TAG = "Videos2Data"

                /**
                 * Type tags are plain strings, so match on these values, not the constant names.
                 */
                val TYPE_STREAM_AMG = "STREAM_AMG"
                val TYPE_STREAM_AMG_LIVE = "TYPE_STREAM_AMG_LIVE"
                val TYPE_STREAMLINE = "STREAMLINE"
                val TYPE_STREAMLINE_LIVE = "STREAMLINE_LIVE"
                val TYPE_YOUTUBE_ITEM = "TYPE_YOUTUBE_ITEM"
        }

}
