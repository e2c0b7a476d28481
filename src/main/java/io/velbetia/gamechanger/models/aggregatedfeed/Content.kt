package io.velbetia.gamechanger.models.aggregatedfeed

import java.io.Serializable

/**
 * The "content" block of an aggregated feed item: a video's title and stream id, or a social
 * post's network and embed HTML.
 */
class Content(
    val title: String? = null,
    val streamID: String? = null,
    val socialMediaType: String? = null,
    val html: String? = null
) : Serializable
