/*
 * One home entry decoded from JSON, whose type field goes through HomeItemTypeSerializer instead
 * of the default serializer.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.Serializable

@Serializable
internal data class HomeItemDto(
    val sortOrder: Int,
    @Serializable(with = HomeItemTypeSerializer::class)
    val type: HomeItemType,
    val data: HomeItemDtoData,
)
