/*
 * Returns the story view model's storyStore, read at each invocation rather than at construction.
 */
package com.torsano.ui.pager

internal class PlayerValueGetter(val fragment: StoryFragment): () -> Any?  {

    override fun invoke(): Any? {
        return fragment.storyViewModel.value.storyStore
    }

}
