package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
internal class UiTheme {
    @Serializable
    internal data class Theme(val font: ThemeBuilder.StorytellerResource.StorytellerFont) {
        @Serializable
        class HomeTheme {
            @Serializable
            data class TitleTheme(val textSize: Int, val lineHeight: Int)
        }

        @Serializable
        data class InstructionsTheme(
            val show: Boolean,
            val headingColor: Int,
            val headingTextCase: TextCaseTheme,
            val headingFont: ThemeBuilder.StorytellerResource.StorytellerFont?,
            val subheadingColor: Int,
            val backgroundColor: Int,
            val icons: IconsTheme,
            val button: Button
        )
    }

}
