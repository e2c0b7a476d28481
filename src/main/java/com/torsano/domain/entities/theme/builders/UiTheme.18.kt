package com.torsano.domain.entities.theme.builders

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal class UiTheme {

    @Serializable
    internal class Theme {

        @Serializable
        internal class PlayerTheme {

            /**
             * Pairs the drawable shown before a like with the one shown after it.
             */
            @Serializable
            @Keep
            internal data class LikeTheme(
                val initial: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val liked: ThemeBuilder.StorytellerResource.StorytellerDrawable,
            )

            /**
             * Colors are packed ARGB ints. Image, gradient and border may be null, but text and
             * background colors must always be set.
             */
            @Serializable
            @Keep
            internal data class LiveChipPlayerTheme(
                @ColorInt val textColor: Int,
                val image: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
                val backgroundGradient: Gradient?,
                @ColorInt val backgroundColor: Int,
                @ColorInt val borderColor: Int?,
            )

        }

    }
}
