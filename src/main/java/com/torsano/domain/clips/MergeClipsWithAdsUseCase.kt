package com.torsano.domain.clips

/**
 * The use case behind merging ad slots into a clips feed, handed to ClipsCache by
 * ClipsCacheRepositoryFactory; the slots themselves are placed by ClipPageMarker.
 */
internal class MergeClipsWithAdsUseCase
