package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {
    @Serializable
    data class Theme(
        val font: ThemeBuilder.StorytellerResource.StorytellerFont,
    ) {
        @Serializable
        data class ListsTheme(
            val row: RowTheme,
            val title: TitleTheme,
        ) {
            @Serializable
            data class RowTheme(
                val tileSpacing: Int,
                val startInset: Int,
                val endInset: Int,
            )

            /**
             * Unlike Theme.font, this font is nullable, so decoded data may leave it null.
             */
            @Serializable
            data class TitleTheme(
                val font: ThemeBuilder.StorytellerResource.StorytellerFont?,
                val textSize: Int,
                val lineHeight: Int,
                val textCase: TextCaseTheme,
                val textColor: Int,
            )
        }
    }
}
