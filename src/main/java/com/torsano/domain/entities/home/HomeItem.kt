/*
 * Holds one serializable record. Its enum-like fields (item kind, video type, layout, tile type
 * and size) are encoded and decoded through the custom serializer named on each property. The
 * strings, integers and category list use the plugin's default encoding.
 */
package com.torsano.domain.entities.home

import com.torsano.data.remote.model.home.HomeItemType
import com.torsano.data.remote.model.home.HomeItemTypeSerializer
import com.torsano.data.remote.model.home.HomeTileType
import com.torsano.data.remote.model.home.ItemSize
import com.torsano.data.remote.model.home.ItemSizeSerializer
import com.torsano.data.remote.model.home.LayoutType
import com.torsano.data.remote.model.home.LayoutTypeSerializer
import com.torsano.data.remote.model.home.TileTypeSerializer
import com.torsano.data.remote.model.home.VideoType
import com.torsano.data.remote.model.home.VideoTypeSerializer
import kotlinx.serialization.Serializable

/**
 * No property declares a default value, so under default decoding settings every key must be
 * present in the input, and null is accepted only for collectionId.
 */
@Serializable
internal data class HomeItem(
    @Serializable(with = HomeItemTypeSerializer::class)
    val homeType: HomeItemType,
    val sortOrder: Int,
    val itemId: String,
    @Serializable(with = VideoTypeSerializer::class)
    val type: VideoType,
    @Serializable(with = LayoutTypeSerializer::class)
    val layout: LayoutType,
    @Serializable(with = TileTypeSerializer::class)
    val homeTileType: HomeTileType,
    val title: String,
    val moreButtonTitle: String,
    val categories: List<String>,
    val displayLimit: Int,
    val collectionId: String?,
    @Serializable(with = ItemSizeSerializer::class)
    val size: ItemSize
)
