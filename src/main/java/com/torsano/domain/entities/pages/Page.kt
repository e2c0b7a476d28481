/*
 * Models one story page as a Parcelable value. Companion helpers classify a page by its type and
 * decide whether it counts as completed or unread, using the set of read page ids and the set of
 * answered question ids. writeToParcel flattens the fields in a fixed order and writes a 0/1 int
 * flag before each nullable compound field, and PageCreator, exposed as CREATOR, has to read them
 * back in that same order. The three mutable vars are set after construction and writeToParcel
 * does not write them.
 */
package com.torsano.domain.entities.pages

import android.os.Parcel
import android.os.Parcelable
import com.torsano.domain.entities.Action
import com.torsano.domain.entities.ads.StandardAdMetaData
import com.torsano.domain.settings.entities.ShareMethod
import com.torsano.remote.ads.TrackingPixel
import com.torsano.remote.dtos.PageType
import com.torsano.remote.dtos.ReadStatus

data class Page(
    val id: String,
    val storyId: String,
    val type: PageType,
    val title: String?,
    val uri: String,
    val playCardUri: String,
    val showSwipeUpUi: Boolean,
    val duration: Int,
    val readStatus: ReadStatus,
    val isSkippable: Boolean,
    val isAd: Boolean = false,
    val deepLink: String = "",
    val shareMethod: ShareMethod? = ShareMethod.MEDIA,
    val trackingPixels: List<TrackingPixel> = emptyList(),
    val engagementData: EngagementData = EngagementData(),
    val timestamp: String = "",
    val adId: String = "",
    val pageAdRelatedId: String? = null,
    val metadata: Map<String, String>?,
    val background: PageBackground?,
    val adIndex: Int? = null,
    val subtitleUrl: String = "",
    val action: Action? = null,
): Parcelable {
    /**
     * These vars are declared outside the constructor, so the data-class equals, hashCode, copy
     * and toString ignore them, and writeToParcel does not write them.
     */
    @Transient
    var originalIndex: Int = 0

    @Transient
    var standardAdMetaData: StandardAdMetaData? = null

    @Transient
    var advertiserName: String = ""

    val hasAction: Boolean
        get() = action != null

    /**
     * For example, an empty background url with option images ["a", "", "b"] gives ["a", "b"].
     */
    val pollImages: List<String>
        get() {
            // Background image first (if any), then every non-empty option image
            val backgroundUri = background?.url?.takeIf { it.isNotEmpty() }
            // Only empty strings are dropped, so an option image that is blank but not empty is
            // kept.
            val optionImages = engagementData.poll.options.map { it.imageUrl }.filter { it != "" }
            return listOfNotNull(backgroundUri) + optionImages
        }

    companion object {
        /**
         * A placeholder page that uses PageType.EMPTY and leaves every optional field at its
         * default.
         */
        internal val EMPTY = Page(
            id = "",
            storyId = "",
            type = PageType.EMPTY,
            title = null,
            uri = "",
            playCardUri = "",
            showSwipeUpUi = false,
            duration = -1,
            readStatus = ReadStatus.UNREAD,
            isSkippable = true,
            isAd = false,
            metadata = null,
            background = null
        )

        fun isQuiz(page: Page): Boolean = page.type == PageType.QUIZ

        fun isPoll(page: Page): Boolean = page.type == PageType.POLL

        fun isVideo(page: Page): Boolean = page.type == PageType.VIDEO

        fun isImage(page: Page): Boolean = page.type == PageType.IMAGE

        fun containsVideo(page: Page): Boolean {
            // A poll counts as containing video whenever its background url is non-empty, even if
            // background.isVideo is false; the instance isVideo() checks only background.isVideo.
            return page.type == PageType.VIDEO || (isPoll(page) && !page.isBackgroundUrlEmpty())
        }

        fun isCompletedForProgress(
            page: Page,
            readPages: Set<String>,
            answeredQuestionIds: Set<String>
        ): Boolean {

            // Ads never count as completed, whatever the read set holds.
            if (page.isAd) return false

            return when {
                // A quiz summary page counts as completed for progress once read.
                page.type == PageType.QUIZ && page.engagementData.quiz.isSummary -> {
                    readPages.contains(page.id)
                }

                // A non-summary quiz page is judged by whether its question was answered, not by
                // whether the page was read.
                page.type == PageType.QUIZ -> {
                    // normal question
                    isQuizQuestionAnswered(page, answeredQuestionIds)
                }

                else -> {
                    readPages.contains(page.id)
                }
            }
        }

        fun isUnreadForInitialSelection(
            page: Page,
            readPages: Set<String>,
            answeredQuestionIds: Set<String>
        ): Boolean {
            // An ad is never reported as unread, so it is never picked as the starting page.
            if (page.isAd) return false

            return when {
                // summary page
                page.type == PageType.QUIZ && page.engagementData.quiz.isSummary -> {
                    readPages.contains(page.id).not()
                }

                // normal quiz question
                page.type == PageType.QUIZ -> {
                    // Because isQuizQuestionAnswered returns true when questionId is null, such a
                    // quiz page is never unread.
                    isQuizQuestionAnswered(page, answeredQuestionIds).not()
                }

                // normal page
                else -> {
                    readPages.contains(page.id).not()
                }
            }
        }

        fun isQuizQuestionAnswered(page: Page, answeredQuestionIds: Set<String>): Boolean {
            val quizData = page.engagementData.quiz
            // A summary page has no question of its own, so it is treated as answered.
            if (quizData.isSummary) return true
            val questionId = quizData.questionId ?: return true
            // A question counts as answered if its own data is marked answered or timed out, or if
            // its id is in the shared answered set.
            return quizData.answered || quizData.timeout || answeredQuestionIds.contains(questionId)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Page> = PageCreator()

    }

    /**
     * This stays false until standardAdMetaData is assigned after construction.
     */
    val isStandardAd: Boolean
        get() = isNativeAd() || isBannerAd()

    fun isNativeAd(): Boolean {
        return standardAdMetaData?.nativeAd != null
    }

    fun isVideo():Boolean = background?.isVideo == true

    fun isBannerAd(): Boolean {
        return standardAdMetaData?.bannerAd != null
    }

    fun isBackgroundUrlEmpty(): Boolean {
        return background?.url.isNullOrEmpty()
    }

    override fun describeContents(): Int = 0

    /**
     * Every write here must match the read order in PageCreator; adding, removing or reordering a
     * field breaks unparceling.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(storyId)
        // Enums are written by name, so renaming a PageType or ReadStatus constant breaks reading
        // them back.
        out.writeString(type.name)
        out.writeString(title)
        out.writeString(uri)
        out.writeString(playCardUri)
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(if (showSwipeUpUi) 1 else 0)
        out.writeInt(duration)
        out.writeString(readStatus.name)
        out.writeInt(if (isSkippable) 1 else 0)
        out.writeInt(if (isAd) 1 else 0)
        out.writeString(deepLink)
        // A 0/1 presence flag comes first, and the name follows only when the value is present.
        if (shareMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(shareMethod.name)
        }

        // Write List
        out.writeInt(trackingPixels.size)
        // Each pixel writes itself right after the count, so the reader loops exactly
        // trackingPixels.size times.
        trackingPixels.forEach {
            it.writeToParcel(out, flags)
        }

        engagementData.writeToParcel(out, flags)
        out.writeString(timestamp)
        out.writeString(adId)
        out.writeString(pageAdRelatedId)
            // Metadata is written as a presence flag, then the entry count, then alternating key
            // and value strings in the map's iteration order.
            if (metadata == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Write Size of Map Entries
                out.writeInt(metadata.size)
                // Write Map Entries value individually
                metadata.forEach {
                    out.writeString(it.key)
                    out.writeString(it.value)
                }
            }

        if (background == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            background.writeToParcel(out, flags)
        }

        // Written as a presence flag because a nullable Int cannot be passed to writeInt directly.
        if (adIndex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(adIndex)
        }
        out.writeString(subtitleUrl)
        // The action is written last, with its own presence flag.
        if (action == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            action.writeToParcel(out, flags)
        }
    }

}
