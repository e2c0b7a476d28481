package com.torsano.data.clips.ports

import com.torsano.domain.clips.entities.Clip
import com.torsano.domain.clips.entities.ClipFeed
import com.torsano.ui.search.SearchInput
import okhttp3.ResponseBody

/**
 * The clips back end of a clips data source, as handed to ClipRepositoryImpl: the clip feeds of a
 * collection or a search, single clips, clip counts and the subtitle files of clips.
 */
interface SubtitleSource {

    /** The number of clips of one collection or category. */
    suspend fun countClipsFor(id: String): Int

    /** The clips found for a search. */
    suspend fun fetchSearch(searchInput: SearchInput): ClipFeed

    /** One page of a collection's clips, the first being page 0. */
    suspend fun fetchCollectionPage(collectionId: String?, page: Int, collectionKey: String?): ClipFeed

    /** The feed of a collection from the given page on; isPageEntry tells a feed opened afresh. */
    suspend fun fetchCollection(isPageEntry: Boolean, collectionId: String?, page: Int, collectionKey: String?): ClipFeed

    /** One clip by its id, or null when there is none. */
    suspend fun fetchClipById(clipId: String, supportsNavigation: Boolean): Clip?

    /** The body of a subtitle file, or null when there is none. */
    suspend fun downloadSubtitle(url: String): ResponseBody?
}
