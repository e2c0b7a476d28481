package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {

    @Serializable
    class Theme {

        @Serializable
        class PlayerTheme {

            /**
             * No field has a default, so kotlinx decoding throws unless every icon, including
             * like, mute and captions, is present.
             */
            @Serializable
            data class IconsTheme(
                val share: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val refresh: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val close: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val back: ThemeBuilder.StorytellerResource.StorytellerDrawable,
                val like: LikeTheme,
                val mute: MuteTheme,
                val captions: CaptionsTheme
            )

        }
    }
}
