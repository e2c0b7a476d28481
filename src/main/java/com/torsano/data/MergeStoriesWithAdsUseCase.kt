package com.torsano.data

/**
 * The use case behind merging ad stories into the pager's stories; the merge itself runs in
 * MergeStoriesWithAdsCoroutine.
 */
internal class MergeStoriesWithAdsUseCase
