/*
 * Reads the story id from the image page's arguments, throwing IllegalArgumentException when
 * ARG_STORY_ID is absent.
 */
package com.torsano.ui.pager.pages

internal class StoryIdArgumentReader2(private val owner: ImagePageFragment2) : () -> String {
    override fun invoke(): String {
        val requireArguments = owner.requireArguments()
        return requireArguments.getString("ARG_STORY_ID")
            ?: throw IllegalArgumentException("Bundle missing required extra: [storyId] ARG_STORY_ID")
    }
}
