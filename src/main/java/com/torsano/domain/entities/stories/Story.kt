/*
 * Models one story as a parcelable value holding its titles, pages, categories and ad, live and
 * pin flags. Derived properties sort it into kinds from its id text and fields: empty,
 * placeholder, spacer, read, or an ad shown between stories or between pages. The companion
 * supplies the sentinel stories that those id checks recognise. getFirstUnreadPage compares the
 * pages with a snapshot of read page ids taken from the status repository.
 */
package com.torsano.domain.entities.stories

import android.os.Parcelable
import com.torsano.data.stories.StoryStatusRepository
import com.torsano.data.stories.UserStatusRepositoryImpl
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.thumbnails.Thumbnails
import com.torsano.domain.usecases.analytics.AdPlacement
import com.torsano.remote.dtos.ReadStatus
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class Story(
    val id: String,
    val titles: StoryTitles,
    val profilePictureUri: String,
    val readStatus: ReadStatus,
    val pageCount: Int,
    val isAd: Boolean = false,
    val timestamp: String = "",
    val thumbnails: Thumbnails,
    var pages: List<Page>,
    val categories: List<StorytellerCategory>,
    val adId: String? = null,
    val adIndex: Int? = null,
    val isLive: Boolean,
    val isPinned: Boolean,
    val chipText: String?,
    val customLiveChipText: String? = null,
    val publishAt: Long?,
    val sortOrder: Int?,
    val isClip: Boolean,
    val showNew: Boolean,
    val metadata: Map<String, String>?,
    val storyAdRelatedId: String? = null,
    val showTileTitle: Boolean = true,
    val eyebrow: String? = null
) : Parcelable {

    /**
     * Computed once, when the object is built. Equality uses only the constructor properties, so
     * placeholders, which are copies of EMPTY with a new id, are not equal to EMPTY and get
     * "PLACEHOLDER".
     */
    val dbgName: String = if (this == EMPTY) "EMPTY" else if (isPlaceholder) "PLACEHOLDER" else titles.shortDisplay

    val adPlacement: AdPlacement
        get() {
            // Only an ad with exactly one page sits between stories. Every other story, ad or not,
            // counts as between pages.
            return if (isAd && pages.size == 1) AdPlacement.BETWEEN_STORIES
            else AdPlacement.BETWEEN_PAGES
        }


    /** The ids of the story's pages, in page order. */
    val pageIds: List<String>
        get() = pages.map { it.id }

    val categoryNames: List<String>
        get() {
            return categories.map { it.name }
        }

    internal fun getFirstUnreadPage(statusRepo: StoryStatusRepository): Page? {
        // Any other StoryStatusRepository implementation makes this cast throw ClassCastException.
        val repo = statusRepo as UserStatusRepositoryImpl
        // Copies the read ids while holding the repository's lock, so the filter below works on a
        // fixed set.
        val read = synchronized(repo) { repo.readPages.toSet() }
        // For example, with pages a, b, c and read {a}, this keeps [b, c] and the method returns
        // b. With no pages at all, the method returns null.
        val unread = pages.filter { !read.contains(it.id) }
        // Falls back to the first page when every page has been read
        return (unread.takeIf { it.isNotEmpty() } ?: pages).firstOrNull()
    }

    internal fun getPage(id: String): Page? {
        // Returns the first page with a matching id, or null.
        return pages.find { it.id == id }
    }



    val isPlaceholder: Boolean
        get() = id.contains("placeholder", ignoreCase = true)

    val isRead: Boolean
        get() {
            val set = readStatus
            return set == ReadStatus.READ
        }


    val isSpacer: Boolean
        get() = id.contains("STORY_SPACER_", ignoreCase = true)

    override fun describeContents() = 0


    companion object {
        /**
         * One instance per process, whose id is a random UUID.
         */
        val EMPTY: Story = Story(
            id = UUID.randomUUID().toString(),
            titles = StoryTitles.EMPTY,
            profilePictureUri = "",
            readStatus = ReadStatus.UNREAD,
            pageCount = 0,
            thumbnails = Thumbnails.EMPTY,
            pages = emptyList(),
            categories = emptyList(),
            isLive = false,
            isPinned = false,
            chipText = null,
            publishAt = null,
            sortOrder = null,
            isClip = false,
            showNew = false,
            metadata = emptyMap(),
        )

        /**
         * Each access builds a new spacer with its own id, so two spacers are never equal.
         */
        val SPACER: Story
            get() = Story(
                id = "STORY_SPACER_" + UUID.randomUUID(),
                titles = StoryTitles.EMPTY,
                profilePictureUri = "",
                readStatus = ReadStatus.UNREAD,
                pageCount = 0,
                thumbnails = Thumbnails.EMPTY,
                pages = emptyList(),
                categories = emptyList(),
                isLive = false,
                isPinned = false,
                chipText = null,
                publishAt = null,
                sortOrder = null,
                isClip = false,
                showNew = false,
                metadata = emptyMap(),
            )

        internal fun placeholders(count: Int): List<Story> {
            return (0 until count).map {
                // For a count of zero or less, the range is empty and so is the list.
                Story.EMPTY.copy(id = "placeholder $it")
            }
        }
    }
}
