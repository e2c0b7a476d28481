/*
 * Reads the required story id from the fragment's arguments and throws IllegalArgumentException
 * when ARG_STORY_ID is absent.
 */
package com.torsano.ui.pager

internal class StoryIdArgument(private val fragment: StoryFragment) : () -> String {
    override fun invoke(): String {
        val bundle = fragment.requireArguments()
        return bundle.getString("ARG_STORY_ID") ?: throw IllegalArgumentException(
            "Bundle missing required extra: [storyId] ARG_STORY_ID",
        )
    }
}
