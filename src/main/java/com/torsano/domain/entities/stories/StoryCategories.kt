package com.torsano.domain.entities.stories

import com.torsano.domain.entities.StorytellerCategory

/**
 * The category the story is shown in: the first of its categories named by [categories] (the
 * categories of the list it was opened from, by external id or name). Null when there is none.
 */
internal fun Story.findCategory(categories: List<String>?): StorytellerCategory? {
    if (categories.isNullOrEmpty()) return null
    return this.categories.firstOrNull { category ->
        category.externalId in categories || category.name in categories
    }
}
