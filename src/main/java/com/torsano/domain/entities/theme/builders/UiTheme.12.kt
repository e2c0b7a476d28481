package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
public class UiTheme {
    @Serializable
    public class Theme {

        /**
         * Equality and hashCode use these mutable vars, so changing a field after storing the
         * theme in a hashed set or map key breaks lookups.
         */
        @Serializable
        public data class LiveChipTheme(
            public var unreadBackgroundColor: Int,
            public var readBackgroundColor: Int,
            public var readTextColor: Int,
            public var unreadTextColor: Int,
            public var readImage: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
            public var unreadImage: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
            public var unreadBackgroundGradient: Gradient?,
            public var unreadBorderColor: Int?,
            public var readBorderColor: Int?,
        )

        /**
         * This is not a data class, so two instances with equal flags compare unequal. The
         * internal properties are still serialized.
         */
        @Serializable
        public class PlayerTheme(
            public val showStoryIcon: Boolean,
            public val showTimestamp: Boolean,
            public val showShareButton: Boolean,
            public val showLikeButton: Boolean,
            public val enableFollowableCategorySwipeFromRightEdge: Boolean,
            internal val icons: IconsTheme,
            internal val clips: ClipsTheme,
            internal val liveChip: LiveChipPlayerTheme,
        )
    }
}
