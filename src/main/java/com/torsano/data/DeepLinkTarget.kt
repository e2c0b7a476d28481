package com.torsano.data

/**
 * What a story deep link points at: a story and optionally one of its pages, or a story link id
 * (links containing "/stories/"). All null when the link names nothing that can be opened.
 */
internal data class DeepLinkTarget(
    val storyId: String?,
    val pageId: String?,
    val storyLinkId: String?,
)
