/*
 * Video details grouping nested access, asset, image, publication and tag data; each nested object
 * defaults to a new instance, text fields to empty and childFriendly to false.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

data class VideoAttributes(
    val accessData: AccessData? = AccessData(),
    val assetData: AssetData? = AssetData(),
    val childFriendly: Boolean? = false,
    val description: String? = "",
    val imageData: ImageData? = ImageData(),
    val mediaType: String? = "",
    val publicationData: PublicationData? = PublicationData(),
    val tagData: TagData? = TagData(),
    val title: String? = "",
    val videoID: String? = ""
)
