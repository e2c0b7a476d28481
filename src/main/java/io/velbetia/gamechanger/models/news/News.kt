/*
 * Holds one news article that Gson fills from the JSON keys named in each annotation, and that can
 * be passed around through Java serialization. The date properties format publishedDateTime
 * through DateUtil on every read, so nothing is cached. getImageByScreenSize and usesSmallImage
 * test the same condition, so a caller can learn which image was picked.
 */
package io.velbetia.gamechanger.models.news

import com.google.gson.annotations.SerializedName

import io.velbetia.gamechanger.utils.DateUtil

import java.io.Serializable

/**
 * Represents a news article.
 */
data class News(
        @SerializedName("content")
        var content: List<NewsContent>? = null,
        @SerializedName("postCategories")
        var postCategories: List<String>? = null,
        @SerializedName("tagsData")
        var tagsData: TagsData? = null,
        @SerializedName("postID")
        var postID: String? = null,
        @SerializedName("postStatus")
        var postStatus: String? = null,
        @SerializedName("postSlug")
        var postSlug: String? = null,
        @SerializedName("legacyPostSlug")
        var legacyPostSlug: String? = null,
        @SerializedName("publishedDateTime")
        var publishedDateTime: String? = null,
        @SerializedName("mediaLibraryID")
        var mediaLibraryID: String? = null,
        @SerializedName("keywords")
        var keywords: String? = null,
        @SerializedName("postSummary")
        var postSummary: String? = null,
        @SerializedName("savedTimestamp")
        var savedTimestamp: String? = null,
        @SerializedName("postTitle")
        var postTitle: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("postCategory")
        var postCategory: String? = null,
        @SerializedName("metaTitle")
        var metaTitle: String? = null,
        @SerializedName("postCategoryName")
        var postCategoryName: String? = null,
        @SerializedName("postAuthor")
        var postAuthor: String? = null,
        @SerializedName("imageData")
        var imageData: ImageData? = null,
        @SerializedName("heroSmallImageData")
        var heroSmallImageData: ImageData? = null,
        @SerializedName("listingImageData")
        var listingImageData: ImageData? = null,
        @SerializedName("entitlement")
        var entitlement: String? = null,
        @SerializedName("newsCategory")
        var newsCategory: String? = null,
        @SerializedName("newsCategoryID")
        var newsCategoryID: String? = null,
        @SerializedName("postIcon")
        var postIcon: String? = null,
        @SerializedName("cardStyle")
        var cardStyle: String? = null,
        var featuredImageId: String? = null) : Serializable {

    companion object {
        /**
         * Java serialization compares this static value with the one stored in serialized data, so
         * changing it makes previously serialized News objects fail to load.
         */
        const val serialVersionUID: Long = 8183948916664461340L
    }

    // Recomputed from publishedDateTime on each access, so it follows any later change to that
    // field.
    val dateString: String
        get() = DateUtil.formatNewsDate(publishedDateTime)

    val timeSincePublication: String
        get() = DateUtil.timeSince(publishedDateTime)


    fun getImageByScreenSize(isTablet: Boolean): ImageData? {
        // Phones get the small hero image only when one exists: phone with heroSmallImageData set
        // gives heroSmallImageData, a tablet gives imageData, and a phone without it falls back to
        // imageData, which may itself be null.
        return if (isTablet || heroSmallImageData == null) {
            imageData
        } else  heroSmallImageData
    }

    fun usesSmallImage(isTablet: Boolean): Boolean {
        // True exactly when getImageByScreenSize takes its heroSmallImageData branch, so both
        // conditions must change together.
        return !isTablet && heroSmallImageData != null
    }
}
