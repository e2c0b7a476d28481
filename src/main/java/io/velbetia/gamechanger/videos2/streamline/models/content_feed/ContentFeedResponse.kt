/*
 * Top-level feed wrapper whose data defaults to a new Data instance, not null.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class ContentFeedResponse(
    val data: Data? = Data()
)
