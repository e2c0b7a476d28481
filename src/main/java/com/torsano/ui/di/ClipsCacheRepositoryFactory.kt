/*
 * Builds the clips in-memory data source. It takes one instance from each of seven providers and
 * hands them all to a ClipsCache constructor, which is returned through the
 * ClipsInMemoryDataSource interface. Nothing is resolved until a caller invokes get.
 */
package com.torsano.ui.di

import com.torsano.cache.clips.ClipsCache
import com.torsano.data.clips.ports.ClipsInMemoryDataSource
import com.torsano.data.stories.InMemoryClipLikeService
import com.torsano.data.stories.InMemoryClipShareService
import com.torsano.domain.clips.ClipPageMarker
import com.torsano.domain.clips.ClipSorter
import com.torsano.domain.clips.GetSortedClipsForFirstPageUseCase
import com.torsano.domain.clips.MergeClipsWithAdsUseCase

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope

internal class ClipsCacheRepositoryFactory(
    adSessionIdProvider: AdSessionIdProvider,
    public val mergeClipsWithAdsUseCase: Provider<MergeClipsWithAdsUseCase>,
    public val runAdAlgorithmUseCase: Provider<ClipPageMarker>,
    public val inMemoryClipLikeService: Provider<InMemoryClipLikeService>,
    public val inMemoryClipShareService: Provider<InMemoryClipShareService>,
    public val mainScope: Provider<CoroutineScope>,
    public val getClipsForAdsMergingUseCase: Provider<ClipSorter>,
    public val getSortedClipsForFirstPageUseCase: dagger.internal.Provider<GetSortedClipsForFirstPageUseCase>,
) : Factory<ClipsInMemoryDataSource> {
  /**
   * Each call constructs a fresh ClipsCache. Whether its dependencies are shared between calls
   * depends only on what the injected providers return.
   */
  public override fun `get`(): ClipsInMemoryDataSource {
    val mergeClipsWithAds = mergeClipsWithAdsUseCase.`get`()
    val runAdAlgorithm = runAdAlgorithmUseCase.`get`()
    val clipLikeService = inMemoryClipLikeService.`get`()
    val clipShareService = inMemoryClipShareService.`get`()
    val scope = mainScope.`get`()
    val clipsForAdsMerging = getClipsForAdsMergingUseCase.`get`()
    val sortedClipsForFirstPage = getSortedClipsForFirstPageUseCase.`get`()
    // The constructor takes the scope third and the like and share services after it, which is not
    // the property order, so keep the arguments matched to ClipsCache's parameters when editing.
    // Dagger's check throws NullPointerException if the result is null.
    return Preconditions.checkNotNullFromProvides<ClipsInMemoryDataSource>(ClipsCache(mergeClipsWithAds,
        runAdAlgorithm, scope, clipLikeService, clipShareService, clipsForAdsMerging, sortedClipsForFirstPage))
  }
}
