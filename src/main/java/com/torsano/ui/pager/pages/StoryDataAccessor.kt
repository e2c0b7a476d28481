/*
 * Yields the stories navigator; progressLazy must hold a StorytellerDataSource or the cast throws.
 */
package com.torsano.ui.pager.pages

import com.torsano.data.StorytellerDataSource

internal class StoryDataAccessor(private val owner: QuizPageFragment) : () -> Any? {
    override fun invoke(): Any? {
        return (owner.progressLazy.value as StorytellerDataSource).storiesNavigator
    }
}
