/*
 * Holds one item of a content feed as a Gson-mapped model, covering widget layout, button, media,
 * categories, players and videos in a single flat record. The dotted JSON keys "button.action",
 * "button.title" and "button.type" land in their own string fields, beside the nested button
 * object.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so keys missing
 * from the JSON keep these defaults. The types stay nullable because an explicit JSON null still
 * overrides a default.
 */
data class Content(
    val autoPlay: Boolean?= false,
    val backgroundImage: BackgroundImage?= BackgroundImage(),
    val button: Button?= Button(),
    @SerializedName("button.action")
    val buttonAction: String?= "",
    @SerializedName("button.title")
    val buttonTitle: String?= "",
    @SerializedName("button.type")
    val buttonType: String?= "",
    val categories: List<Category>?= listOf(),
    val categoriesID: List<String>?= listOf(),
    val category: String?= "",
    val component: String?= "",
    val delay: Int?= 0,
    val description: String?= "",
    val icon: Icon?= Icon(),
    val image: Image?= Image(),
    val noPackagesMessage: Any?= Any(),
    val noPassesMessage: Any?= Any(),
    val packages: List<Any>?= listOf(),
    val parentID: String?= "",
    val platform: String?= "",
    val playerIDs: List<String>?= listOf(),
    val pseudoWidgetType: String?= "",
    val queryConfig: Boolean?= false,
    val search: SearchData?= SearchData(),
    val subtitle: String?= "",
    val teamID: String?= "",
    val videoID: String?= "",
    val theme: String?= "",
    val title: String?= "",
    val uuid: String?= "",
    val variant: String?= "",
    val version: String?= "",
    val videos: List<Video>?= listOf(),
    val widgetName: String?= "",
    val widgetType: String?= "",
    val wysiwyg: String?= ""
)
