package com.torsano.remote.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What an action does, as named in the API payload (the names of ActionTypeDtoSerializerProvider,
 * in the same order).
 */
@Serializable
enum class ActionTypeDto {
    @SerialName("web")
    WEB,

    @SerialName("externalApp")
    EXTERNAL_APP,

    @SerialName("inApp")
    IN_APP,

    @SerialName("store")
    STORE,

    @SerialName("share")
    SHARE,

    @SerialName("sheet")
    SHEET,

    @SerialName("story")
    STORY,

    @SerialName("storyCategory")
    STORY_CATEGORY,

    @SerialName("clip")
    CLIP,

    @SerialName("clipCollection")
    CLIP_COLLECTION,

    @SerialName("none")
    NONE,
    ;

    companion object {
        /** The type whose API name is [value]; null for null or an unknown name. */
        fun fromValue(value: String?): ActionTypeDto? =
            entries.firstOrNull { serializer().descriptor.getElementName(it.ordinal) == value }
    }
}
