package com.torsano

import com.torsano.domain.entities.StorytellerCategory

/**
 * Category predicate that returns false for every category given.
 */
internal object RejectCategoryLambda : (StorytellerCategory) -> Boolean {
    override fun invoke(category: StorytellerCategory): Boolean = false
}
