package com.torsano.domain.clips

/**
 * The use case behind ordering the first page of a clips feed, handed to ClipsCache by
 * ClipsCacheRepositoryFactory; the order itself comes from ClipSorter's comparators.
 */
internal class GetSortedClipsForFirstPageUseCase
