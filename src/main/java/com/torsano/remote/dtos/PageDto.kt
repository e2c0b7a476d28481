/*
 * Models one page as decoded from JSON and turns it into the domain Page. Properties with defaults
 * let decoding succeed when the JSON omits them, and the JSON keys "id" and "type" fill pageId and
 * pageType. toPage merges the decoded values with a story id, a fallback share method and a quiz
 * that the caller supplies, and it always marks the page unread. equals and hashCode are written
 * out by hand over the same seventeen properties, and toString prints all of them.
 */
package com.torsano.remote.dtos

import com.torsano.cliprefactoring.data.remote.response.clip.ClipResponse
import com.torsano.domain.entities.pages.EngagementData
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.quiz.Quiz
import com.torsano.domain.settings.entities.ShareMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * pageId, url, showSwipeUpUi and skippable have no default, so kotlinx.serialization rejects input
 * that lacks any of them. timestamp and metadata default to non-null values but still accept an
 * explicit JSON null, and toPage turns a null timestamp into "".
 */
@Serializable
class PageDto(
    @SerialName("id") val pageId: String,
    @SerialName("type") val pageType: PageType = PageType.EMPTY,
    val url: String,
    val title: String? = null,
    val shareMethod: ShareMethodDto? = null,
    val playcardUrl: String = "",
    val showSwipeUpUi: Boolean,
    val duration: Int = 0,
    val skippable: Boolean,
    val deepLink: String = "",
    val background: BackgroundDto = BackgroundDto.DEFAULT,
    val engagementUnit: EngagementUnit? = null,
    val questionId: String? = null,
    val timestamp: String? = "",
    val metadata: Map<String, String>? = emptyMap(),
    val subtitle: ClipResponse.Subtitle? = null,
    val action: ActionDto? = null,
) {
    /**
     * Equality and hashing rest only on vtt, so two instances with null vtt are equal and both
     * hash to 0.
     */
    @Serializable
    class Subtitle(val vtt: String? = null) {
        override fun toString(): String {
            return "Subtitle(vtt=$vtt)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Subtitle) return false

            if (vtt != other.vtt) return false

            return true
        }

        override fun hashCode(): Int {
            return vtt?.hashCode() ?: 0
        }
    }

    // The page's own share method, when present, overrides the one passed in.
    fun toPage(
        storyId: String,
        shareMethod: ShareMethod,
        quiz: Quiz
    ): Page = Page(
        id = pageId,
        storyId = storyId,
        type = pageType,
        uri = url,
        playCardUri = playcardUrl,
        showSwipeUpUi = showSwipeUpUi,
        duration = duration,
        readStatus = ReadStatus.UNREAD,
        isSkippable = skippable,
        deepLink = deepLink,
        title = title,
        shareMethod = this.shareMethod?.let { ShareMethod.fromName(it.name) } ?: shareMethod,
        engagementData = EngagementData(quiz = quiz),
        timestamp = timestamp ?: "",
        metadata = metadata,
        background = background.toPageBackground(),
        action = action?.toAction(false),
    )

    /**
     * Each nested value appears through its own toString, so the output is only as detailed as
     * those types make it.
     */
    override fun toString(): String {
        return "PageDto(id=$pageId, type=$pageType, url=$url, title=$title, shareMethod=$shareMethod, playcardUrl=$playcardUrl, showSwipeUpUi=$showSwipeUpUi, duration=$duration, skippable=$skippable, deepLink=$deepLink, background=$background, engagementUnit=$engagementUnit, questionId=$questionId, timestamp=$timestamp, metadata=$metadata, subtitle=$subtitle, action=$action)"
    }

    /**
     * Starts from pageId's hash, then for each later property multiplies by 31 and adds that
     * property's hash, with a null adding 0. The properties match those in equals, so equal
     * objects get equal hashes. Add any new property to both methods.
     */
    override fun hashCode(): Int {
        var result = pageId.hashCode()
        result = 31 * result + pageType.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (shareMethod?.hashCode() ?: 0)
        result = 31 * result + playcardUrl.hashCode()
        // A Boolean adds 1 for true and 0 for false. For example, with showSwipeUpUi true the step
        // is result = 31 * result + 1.
        result = 31 * result + (if (showSwipeUpUi) 1 else 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + (if (skippable) 1 else 0)
        result = 31 * result + deepLink.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + (engagementUnit?.hashCode() ?: 0)
        result = 31 * result + (questionId?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        result = 31 * result + (metadata?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    /**
     * After the identity and type checks, the properties are compared with == in declaration
     * order, and the method returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageDto) return false

        if (pageId != other.pageId) return false
        if (pageType != other.pageType) return false
        if (url != other.url) return false
        if (title != other.title) return false
        if (shareMethod != other.shareMethod) return false
        if (playcardUrl != other.playcardUrl) return false
        if (showSwipeUpUi != other.showSwipeUpUi) return false
        if (duration != other.duration) return false
        if (skippable != other.skippable) return false
        if (deepLink != other.deepLink) return false
        if (background != other.background) return false
        if (engagementUnit != other.engagementUnit) return false
        if (questionId != other.questionId) return false
        if (timestamp != other.timestamp) return false
        // == on the maps compares their entries, not their identity, so two separately decoded
        // maps with the same pairs count as equal.
        if (metadata != other.metadata) return false
        if (subtitle != other.subtitle) return false
        if (action != other.action) return false

        return true
    }
}
