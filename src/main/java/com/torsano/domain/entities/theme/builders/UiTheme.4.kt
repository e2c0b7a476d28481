package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {

    @Serializable
    class Theme {

        @Serializable
        data class ColorsTheme(
            val primary: Int,
            val success: Int,
            val alert: Int,
            val white: TextColorsSetTheme,
            val black: TextColorsSetTheme,
        ) {
            /**
             * Shared by the white and black text color sets.
             */
            @Serializable
            data class TextColorsSetTheme(
                val primary: Int,
                val secondary: Int,
                val tertiary: Int,
            )
        }

        /**
         * PollTheme and TriviaQuizTheme need their own serializers, or the serialization plugin
         * rejects this class at compile time.
         */
        @Serializable
        data class EngagementUnitsTheme(
            val poll: PollTheme,
            val triviaQuiz: TriviaQuizTheme,
        )
    }
}
