package com.torsano.domain.entities.theme.builders

import kotlinx.serialization.Serializable

@Serializable
class UiTheme {
    @Serializable
    class Theme {
        @Serializable
        class EngagementUnitsTheme(
            val poll: PollTheme,
            val triviaQuiz: TriviaQuizTheme,
        ) {
            /**
             * No field has a default, so decoding needs every key, even the nullable border image,
             * whose type must also be serializable.
             */
            @Serializable
            data class PollTheme(
                val answerTextColor: Int,
                val percentBarColor: Int,
                val selectedAnswerBorderColor: Int,
                val answeredMessageTextColor: Int,
                val selectedAnswerBorderImage: ThemeBuilder.StorytellerResource.StorytellerDrawable?,
            )
        }
    }
}
