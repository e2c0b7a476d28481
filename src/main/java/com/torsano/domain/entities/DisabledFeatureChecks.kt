/*
 * Each extension reads the current set from disabledFunctionalFeatures, merges the clip or story
 * event lists of every disabled feature into one list, and reports a feature as disabled only when
 * that merged list holds all of the feature's own events. The object below forwards the two clip
 * checks so callers pass the Storyteller companion as an argument.
 */
package com.torsano.domain.entities

import com.torsano.Storyteller

/**
 * Coverage may come from several disabled features together, and if the feature's own list is
 * empty, containsAll returns true.
 */
internal fun Storyteller.Companion.areClipLikesDisabled(): Boolean =
    disabledFunctionalFeatures.get()
        .map(StorytellerDisabledFunctionalFeature::clipsEventList)
        .flatten()
        .containsAll(StorytellerDisabledFunctionalFeature.ClipLikes.clipsEventList)

internal fun Storyteller.Companion.areClipViewedStatusDisabled(): Boolean =
    disabledFunctionalFeatures.get()
        .map(StorytellerDisabledFunctionalFeature::clipsEventList)
        .flatten()
        .containsAll(StorytellerDisabledFunctionalFeature.ClipViewedStatus.clipsEventList)

internal fun Storyteller.Companion.arePageReadStatusDisabled(): Boolean =
    disabledFunctionalFeatures.get()
        .map(StorytellerDisabledFunctionalFeature::storiesEventList)
        .flatten()
        .containsAll(StorytellerDisabledFunctionalFeature.PageReadStatus.storiesEventList)

internal fun Storyteller.Companion.areSwipedStoriesDisabled(): Boolean =
    disabledFunctionalFeatures.get()
        .map(StorytellerDisabledFunctionalFeature::storiesEventList)
        .flatten()
        .containsAll(StorytellerDisabledFunctionalFeature.SwipedStories.storiesEventList)

/**
 * The checks above in the call form the clips code uses: DisabledFeatureChecks.check(Storyteller).
 */
internal object DisabledFeatureChecks {
    // Pure delegation; the result depends on disabledFunctionalFeatures at the moment of the call.
    fun areClipLikesDisabled(storyteller: Storyteller.Companion): Boolean = storyteller.areClipLikesDisabled()

    fun areClipViewedStatusDisabled(storyteller: Storyteller.Companion): Boolean =
        storyteller.areClipViewedStatusDisabled()
}
