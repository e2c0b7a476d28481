package com.torsano.domain.entities.stories

/**
 * The categories a story was shown under: the names of those of its categories that the list
 * (tile) it was opened from is made of. A list of no categories gives none.
 */
internal object StoryCategoryResolver {
    fun resolve(story: Story, categories: List<String>): List<String> =
        story.categories.filter { it.externalId != null && it.externalId in categories }.map { it.name }
}
