/*
 * Models the features that can be switched off as a closed set of singleton objects. Each object
 * holds two lists of user-activity event types: one for clips and one for stories. An empty list
 * means that object names no events of that kind. The lists are internal, so only code in the same
 * module can read them, while the objects themselves stay public.
 */
package com.torsano.domain.entities

sealed class StorytellerDisabledFunctionalFeature(
    internal val clipsEventList: List<StorytellerUserActivity.EventType>,
    internal val storiesEventList: List<StorytellerUserActivity.EventType>
) {
    /**
     * Its clip list is the union of the clip lists of ClipShares, ClipLikes and ClipViewedStatus.
     * Its story list is the union of the story lists of PageReadStatus, PollVotes and
     * SwipedStories.
     */
    data object All :
        StorytellerDisabledFunctionalFeature(
            listOf(
                StorytellerUserActivity.EventType.LIKED_CLIP,
                StorytellerUserActivity.EventType.UNLIKED_CLIP,
                StorytellerUserActivity.EventType.SHARE_SUCCESS,
                StorytellerUserActivity.EventType.SHARE_BUTTON_TAPPED,
                StorytellerUserActivity.EventType.OPENED_CLIP,
            ), listOf(
                StorytellerUserActivity.EventType.OPENED_PAGE,
                StorytellerUserActivity.EventType.VOTED_POLL,
                StorytellerUserActivity.EventType.SKIPPED_STORY
            )
        )

    /**
     * Clip-only, like the two objects after it: the story list is empty.
     */
    data object ClipShares :
        StorytellerDisabledFunctionalFeature(
            listOf(
                StorytellerUserActivity.EventType.SHARE_SUCCESS,
                StorytellerUserActivity.EventType.SHARE_BUTTON_TAPPED
            ), listOf()
        )

    data object ClipLikes :
        StorytellerDisabledFunctionalFeature(
            listOf(
                StorytellerUserActivity.EventType.LIKED_CLIP,
                StorytellerUserActivity.EventType.UNLIKED_CLIP
            ), listOf()
        )

    data object ClipViewedStatus : StorytellerDisabledFunctionalFeature(
        listOf(
            StorytellerUserActivity.EventType.OPENED_CLIP
        ), listOf()
    )

    /**
     * Story-only, like the three objects after it: the clip list is empty and holds one story
     * event type.
     */
    data object PageReadStatus : StorytellerDisabledFunctionalFeature(
        listOf(), listOf(
            StorytellerUserActivity.EventType.OPENED_PAGE
        )
    )

    data object PollVotes : StorytellerDisabledFunctionalFeature(
        listOf(), listOf(
            StorytellerUserActivity.EventType.VOTED_POLL
        )
    )

    data object SwipedStories : StorytellerDisabledFunctionalFeature(
        listOf(), listOf(
            StorytellerUserActivity.EventType.SKIPPED_STORY
        )
    )

    data object TriviaQuizAnswers : StorytellerDisabledFunctionalFeature(
        listOf(), listOf(
            StorytellerUserActivity.EventType.QUIZ_QUESTION_ANSWER
        )
    )
}
