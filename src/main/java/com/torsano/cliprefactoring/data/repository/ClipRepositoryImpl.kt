/*
 * Serves clip feeds, single clips, search results and follow state by combining an in-memory cache
 * with remote calls. loadClipFeed answers page 0 from the cache when it can, first under the exact
 * key and then under a key copied without its hash code. Otherwise it builds the request context
 * (user attributes, persisted user id, recent clip ids encoded in Base64, pagination cursor),
 * fetches, and merges each page into the cached feed. followCategory and unfollowCategory pick a
 * storage path from the settings source, may mirror the change to the API, and then update user
 * attributes. Four of the six constructor dependencies are cast to concrete classes, so they must
 * be those implementations or the calls throw ClassCastException.
 */
package com.torsano.cliprefactoring.data.repository

import android.util.Base64
import com.torsano.Storyteller
import com.torsano.cliprefactoring.data.datasource.clip.ClipCacheDataSource
import com.torsano.cliprefactoring.data.datasource.clip.ClipFeedDataSource
import com.torsano.cliprefactoring.data.datasource.clip.ClipFeedRepository
import com.torsano.cliprefactoring.data.datasource.clip.ClipMemoryDataSource
import com.torsano.cliprefactoring.data.datasource.clip.FetchClipFeedAction
import com.torsano.cliprefactoring.data.cache.model.CachedClip
import com.torsano.cliprefactoring.data.cache.model.CachedClipFeed
import com.torsano.cliprefactoring.data.cache.model.CachedClipMapper
import com.torsano.cliprefactoring.data.remote.request.FollowCategoryRequest
import com.torsano.cliprefactoring.data.remote.response.clip.toEntity
import com.torsano.cliprefactoring.data.remote.response.toModel
import com.torsano.cliprefactoring.domain.comparators.ClipComparators
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import com.torsano.cliprefactoring.domain.model.followcategory.FollowCategoryStatusModel
import com.torsano.cliprefactoring.domain.repository.ClipDomainRepository
import com.torsano.data.settings.SettingsRepository
import com.torsano.data.settings.SettingsRepositoryImpl
import com.torsano.data.storage.UserIdentityRepository
import com.torsano.device.userattibutes.UserCategoryStore
import com.torsano.domain.repositories.AttributeRepository
import com.torsano.domain.repositories.UserAttributesRepositoryImpl
import com.torsano.domain.usecases.attributes.AttributeMapConverter
import com.torsano.remote.common.result.OperationResult
import com.torsano.ui.search.DatePostedFilter
import com.torsano.ui.search.SearchInput
import kotlinx.coroutines.flow.update

internal class ClipRepositoryImpl(
    private val remoteDataSource: ClipFeedDataSource,
    internal val cacheDataSource: ClipCacheDataSource,
    private val userAttributes: AttributeRepository,
    private val userService: UserIdentityRepository,
    internal val settingsRepository: SettingsRepository,
    internal val followableCategoryDataSource: UserCategoryStore,
) : ClipDomainRepository {


    /**
     * For network pages the caller receives only that page's clips, while the cache keeps the
     * accumulated list under the requested key.
     */
    override suspend fun loadClipFeed(
        isInitialClipPolicy: Boolean,
        key: ClipKey,
        page: Int,
        initialClipId: String?,
        forceRefresh: Boolean,
    ): OperationResult<CachedClipFeed> {
        // The exact key is tried first; the fallback lookup below runs only on a miss.
        var cachedFeed =
            (cacheDataSource as ClipMemoryDataSource).getFeed(key)
        var cacheKey = key
        if (cachedFeed == null) {
            // cacheKey records which key produced the hit, so later writes can copy a fallback hit
            // under the requested key as well.
            val fallbackKey = key.copyWithoutHashCode()
            val fallbackFeed = (cacheDataSource as ClipMemoryDataSource).getFeed(fallbackKey)
            if (fallbackFeed != null) {
                cachedFeed = fallbackFeed
                cacheKey = fallbackKey
            }
        }
        
        // A null or blank id skips the lookup; an id missing from clipsById also yields null.
        val cachedInitialClip = if (!initialClipId.isNullOrBlank()) {
            (cacheDataSource as ClipMemoryDataSource).cacheStorage.clipsById[initialClipId!!]
        } else {
            null
        }
        
        // The cache shortcuts apply only to the first page and only when the cached feed has
        // clips; every other case falls through to the network.
        if (page == 0 && cachedFeed != null && cachedFeed.clips.isNotEmpty()) {
            // The whole feed is served only when no initial clip was requested and the key is a
            // following key. For example, initialClipId "" counts as blank, so with a following
            // key and forceRefresh false the cached feed is returned.
            val canServeFromCache = cachedInitialClip == null && initialClipId.isNullOrBlank() && key.isFollowing()
            if (canServeFromCache && !forceRefresh) {
                // Storing the fallback hit under the requested key lets the next call hit the
                // exact lookup.
                if (cacheKey != key) (cacheDataSource as ClipMemoryDataSource).putFeed(key, cachedFeed)
                return OperationResult.Success(cachedFeed)
            }
            // A cached initial clip that the feed lacks is prepended so the caller can position on
            // it without a network call.
            if (cachedInitialClip != null && !forceRefresh) {
                val positioned = if (cachedFeed.clips.any { it.id == cachedInitialClip.id }) cachedFeed.clips
                else CachedClipMapper.map(listOf(cachedInitialClip) + cachedFeed.clips)
                // The feed is copied only when the mapped list changed size, and total is raised
                // to at least that size. For example, total 8 with 11 positioned clips gives total
                // 11.
                val patched = if (positioned.size != cachedFeed.clips.size) cachedFeed.copy(clips = positioned, total = maxOf(cachedFeed.total, positioned.size))
                else cachedFeed
                (cacheDataSource as ClipMemoryDataSource).putFeed(cacheKey, patched)
                if (cacheKey != key) (cacheDataSource as ClipMemoryDataSource).putFeed(key, patched)
                return OperationResult.Success(patched)
            }
        }

        // Attributes and user id are read on every call, so each request carries the current
        // values.
        val currentAttributes =
            AttributeMapConverter.convert((userAttributes as UserAttributesRepositoryImpl).getAttributes())
        val currentUserId = userService.getPersistedUserId()

        // At most the first 50 entries of recentClipIds are sent.
        val recentIds = (cacheDataSource as ClipMemoryDataSource).cacheStorage.recentClipIds.take(50)
        // The ids are comma-joined, encoded as UTF-8 and then Base64 with NO_WRAP, so the value
        // has no line breaks; an empty list sends null.
        val encodedRecentIds = if (recentIds.isNotEmpty()) {
            val idsString = recentIds.joinToString(",")
            val bytes = idsString.toByteArray(Charsets.UTF_8)
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        } else {
            null
        }

        // A cursor is sent only for pages after the first and only if a feed was found; a later
        // page with no cached feed sends null.
        val paginationCursor = if (page != 0 && cachedFeed != null) {
            cachedFeed!!.nextCursor
        } else {
            null
        }
        
        // Default and ForYou keys go through fetchFeed with a FetchClipFeedAction, and
        // isInitialClipPolicy becomes forceFetch. Following keys call the API directly and also
        // pass the key's collection and category.
        val networkResult = when(key.type){
            is ClipKey.Type.Default, ClipKey.Type.ForYou -> (remoteDataSource as ClipFeedRepository).fetchFeed(
                forceFetch = isInitialClipPolicy,
                page = page,
                dataSource = FetchClipFeedAction(
                    remoteDataSource as ClipFeedRepository,
                    key = key,
                    recentIds = encodedRecentIds,
                    attributes = currentAttributes,
                    currentUserId = currentUserId,
                    page = page,
                    cursor = paginationCursor,
                )
            )

            is ClipKey.Type.Following -> {
                (remoteDataSource as ClipFeedRepository).api.getFollowingClipFeed(
                    collectionId = key.collection,
                    recentViewedClipsHeader = encodedRecentIds,
                    attributes = currentAttributes,
                    userId = currentUserId,
                    pageNumber = page,
                    after = paginationCursor,
                    category = key.categoryId
                )
            }
        }
        // On failure the result is returned unchanged and the cache is left as it was.
        when (networkResult) {
            is OperationResult.Failure -> {
                return networkResult
            }
            is OperationResult.Success -> {
                val paginatedModel = networkResult.value
                // A successful first page drops the old feed for this key before rebuilding;
                // entries under the fallback key stay.
                if (page == 0) {
                    (cacheDataSource as ClipMemoryDataSource).cacheStorage.feeds.remove(key)
                }
                val freshDomainFeed = paginatedModel.toEntity(ClipFeedEntityConverter(this@ClipRepositoryImpl))
                // An empty later page returns without touching the cache, so the accumulated list
                // and its cursor survive.
                if (freshDomainFeed.clips.isEmpty() && page != 0) {
                    return OperationResult.Success(freshDomainFeed)
                }
                // Fresh clips are sorted with ClipComparators.byOrder before mapping.
                val newClips = CachedClipMapper.map(freshDomainFeed.clips.sortedWith(ClipComparators.byOrder))
                // This is read after the page-0 removal, so only later pages see the existing
                // clips.
                val oldClips = if (page != 0) (cacheDataSource as ClipMemoryDataSource).getFeed(key)?.clips.orEmpty() else emptyList()
                // Page 0 replaces the cached list, while later pages append to it. For example, 20
                // cached clips plus a 10-clip page 1 are mapped together before storing.
                val prefixToCache = if (page == 0) newClips else CachedClipMapper.map(oldClips + newClips)
                // The stored feed takes the fresh response's other fields, so the next page uses
                // the new cursor.
                val mergedFeed = freshDomainFeed.copy(clips = prefixToCache)
                (cacheDataSource as ClipMemoryDataSource).putFeed(key, mergedFeed)
                val result = freshDomainFeed.copy(clips = newClips)
                return OperationResult.Success(result)
            }
        }
    }

    /**
     * Follows a category through one of two paths chosen by the settings source, then records it
     * in user attributes.
     */
    override suspend fun followCategory(
        categoryId: String,
        categoryType: String?
    ) {
        // A null type becomes the empty-string map key and skips the attribute update at the end.
        val resolvedType = categoryType.orEmpty()
        val settings = (settingsRepository as SettingsRepositoryImpl).settings
        // Any source other than "storyteller" uses only the category store, with no local map or
        // remote call.
        if (settings.source != "storyteller") {
            followableCategoryDataSource.followCategory(categoryId)
        } else {
            val storage = (cacheDataSource as ClipMemoryDataSource).cacheStorage
            // update applies the transform atomically, and the lambda may rerun under contention.
            // Going through a set means following the same id twice keeps one entry.
            storage.followedCategories.update { previous ->
                previous.toMutableMap().also { map ->
                    map[resolvedType] = map[resolvedType].orEmpty().toMutableSet().apply {
                        add(categoryId)
                    }.toList()
                }
            }
            // The remote mirror needs the enabled flag and a persisted user id; otherwise the
            // change stays local. The API result is not checked.
            if (Storyteller.enabledRemoteViewingStore.get()) {
                val remoteDataSource = (remoteDataSource as ClipFeedRepository)
                val currentUserId = userService.getPersistedUserId()
                if (currentUserId != null) {
                    remoteDataSource.api.followCategory(
                        currentUserId,
                        FollowCategoryRequest(resolvedType, categoryId)
                    )
                }
            }
        }

        // This step runs on both source paths, but only with a non-empty type.
        if (resolvedType.isNotEmpty()) {
            val categoryKey = UserAttributesRepositoryImpl.toCategoryKey(resolvedType)
            (userAttributes as UserAttributesRepositoryImpl).attributeStore.addCategory(categoryKey, categoryId)
        }
    }


    override suspend fun unfollowCategory(categoryId: String, categoryType: String?) {
        val resolvedType = categoryType.orEmpty()
        val settings = (settingsRepository as SettingsRepositoryImpl).settings
        if (settings.source != "storyteller") {
            followableCategoryDataSource.unfollowCategory(categoryId)
        } else {
            val storage = (cacheDataSource as ClipMemoryDataSource).cacheStorage
            // An absent type leaves the map unchanged. Removing the last id deletes the type key,
            // so no empty lists remain.
            storage.followedCategories.update { previous ->
                previous.toMutableMap().also { map ->
                    val values = map[resolvedType]?.toMutableSet()
                    values?.remove(categoryId)
                    if (values != null && values.isEmpty()) {
                        map.remove(resolvedType)
                    } else if (values != null) {
                        map[resolvedType] = values.toList()
                    }
                }
            }
            if (Storyteller.enabledRemoteViewingStore.get()) {
                val remoteDataSource = (remoteDataSource as ClipFeedRepository)
                val currentUserId = userService.getPersistedUserId()
                if (currentUserId != null) {
                    // Unlike follow, the type and id are passed as separate arguments rather than
                    // in a request body.
                    remoteDataSource.api.unfollowCategory(currentUserId, resolvedType, categoryId)
                }
            }
        }

        // Also remove the category from the user attributes
        if (resolvedType.isNotEmpty()) {
            val categoryKey = UserAttributesRepositoryImpl.toCategoryKey(resolvedType)
            (userAttributes as UserAttributesRepositoryImpl).attributeStore.removeCategory(categoryKey, categoryId)
        }
    }


    /**
     * Search never reads or writes the cache; every call goes to the network.
     */
    override suspend fun searchClips(input: SearchInput): OperationResult<CachedClipFeed> {
        val currentAttributes =
            AttributeMapConverter.convert((userAttributes as UserAttributesRepositoryImpl).getAttributes())
        val currentUserId = userService.getPersistedUserId()

        // DatePostedFilter.ALL is sent as the literal "all", and other filters send their own
        // value.
        val networkResult = (remoteDataSource as ClipFeedRepository).api.searchClips(
            query = input.searchQuery,
            sorting = input.filterSettings.sortOrder.serializedValue,
            order = input.filterSettings.searchOrder.value,
            timeWindow = if (input.filterSettings.datePosted == DatePostedFilter.ALL) "all" else input.filterSettings.datePosted.value,
            attributes = currentAttributes,
            userId = currentUserId
        )
        when (networkResult) {
            is OperationResult.Failure -> {
                return networkResult
            }

            is OperationResult.Success -> {
                val paginatedModel = networkResult.value
                val domainFeed = paginatedModel.toEntity(SearchFeedEntityConverter(this@ClipRepositoryImpl))
                val cachedFeed =
                    domainFeed.copy(clips = CachedClipMapper.map(domainFeed.clips))
                return OperationResult.Success(cachedFeed)
            }
        }
    }

    /**
     * Cache-first lookup: a hit in clipsById returns without any network call.
     */
    override suspend fun fetchClip(id: String): OperationResult<CachedClip> {
        (cacheDataSource as ClipMemoryDataSource).cacheStorage.clipsById[id]?.let {
            return OperationResult.Success(it)
        }
        val networkResult = (remoteDataSource as ClipFeedRepository).api.getClip(id)
        when (networkResult) {
            is OperationResult.Failure -> {
                return networkResult
            }

            is OperationResult.Success -> {
                // The entity is stored under its own id, which the cache lookup above then serves
                // on the next request for that id.
                val data =
                    networkResult.value.toEntity(false, ClipEntityConverter(this@ClipRepositoryImpl))
                (cacheDataSource as ClipMemoryDataSource).cacheStorage.clipsById[data.id] = data
                return OperationResult.Success(data)
            }
        }
    }

    override fun isClipCached(clipId: String): Boolean {
        // This reads the viewed ids, which is a separate collection from the clipsById map used by
        // fetchClip.
        return (cacheDataSource as ClipMemoryDataSource).cacheStorage.viewedClipIds.contains(clipId)
    }

    /**
     * Only attributes are sent, with no user id, and the result is not cached.
     */
    override suspend fun fetchFollowCategoryStatus(): OperationResult<FollowCategoryStatusModel> {
        val currentAttributes =
            AttributeMapConverter.convert((userAttributes as UserAttributesRepositoryImpl).getAttributes())

        val networkResult = (remoteDataSource as ClipFeedRepository).api.getFollowStatus(
            attributes = currentAttributes,
        )
        when (networkResult) {
            is OperationResult.Failure -> {
                return networkResult
            }

            is OperationResult.Success -> {
                val response = networkResult.value
                val model = response.toModel()
                return OperationResult.Success(model)
            }
        }
    }
}
