package com.torsano.domain.settings.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What an action (a page's, a clip's or an ad's button) does; [value] is its name in the API.
 */
@Serializable
enum class ActionType(val value: String) {
    @SerialName("web")
    WEB("web"),

    @SerialName("externalApp")
    EXTERNAL_APP("externalApp"),

    @SerialName("inApp")
    IN_APP("inApp"),

    @SerialName("store")
    STORE("store"),

    @SerialName("share")
    SHARE("share"),

    @SerialName("sheet")
    SHEET("sheet"),

    @SerialName("story")
    STORY("story"),

    @SerialName("storyCategory")
    STORY_CATEGORY("storyCategory"),

    @SerialName("clip")
    CLIP("clip"),

    @SerialName("clipCollection")
    CLIP_COLLECTION("clipCollection"),

    @SerialName("none")
    NONE("none"),
}
