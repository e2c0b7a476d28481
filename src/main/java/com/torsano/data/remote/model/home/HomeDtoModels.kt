/*
 * Maps a decoded home item DTO to the domain HomeItem by flattening its nested data fields.
 */
package com.torsano.data.remote.model.home

import com.torsano.domain.entities.home.HomeItem

/**
 * Missing optional fields get fixed defaults: story video, row layout, rectangular tile, a "More"
 * button title, empty title and lists, and regular size. A null displayLimit becomes
 * Int.MAX_VALUE.
 */
internal val HomeItemDto.toModel: HomeItem
    get() = HomeItem(
        type = type,
        sortOrder = sortOrder,
        id = data.id,
        videoType = data.videoType ?: VideoType.STORY,
        layout = data.layout ?: LayoutType.ROW,
        homeTileType = data.homeTileType ?: HomeTileType.RECTANGULAR,
        title = data.title.orEmpty(),
        moreButtonTitle = data.moreButtonTitle ?: "More",
        categories = data.categories.orEmpty(),
        displayLimit = data.displayLimit ?: Int.MAX_VALUE,
        collection = data.collection.orEmpty(),
        itemSize = data.size ?: ItemSize.REGULAR,
    )
