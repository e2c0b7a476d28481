/*
 * Reads the required ARG_STORY_ID string from the fragment's arguments and throws
 * IllegalArgumentException when that entry is missing or null.
 */
package com.torsano.ui.pager.pages

class StoryIdArgumentLambda(private val fragment: NativeAdFragment) : Function0<String> {
    override operator fun invoke(): String {
        return fragment.requireArguments().getString("ARG_STORY_ID") ?: throw IllegalArgumentException(
            "Bundle missing required extra: [storyId] ARG_STORY_ID"
        )
    }
}
