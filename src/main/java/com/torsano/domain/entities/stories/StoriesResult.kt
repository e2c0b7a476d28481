package com.torsano.domain.entities.stories

/**
 * The stories of one load, with the auto reload setting of their row.
 */
internal data class StoriesResult(
    val items: List<Story>,
    val autoReloadConfig: AutoReloadConfig,
) {
    companion object {
        val EMPTY = StoriesResult(emptyList(), AutoReloadConfig(false, 0L, null))
    }
}
