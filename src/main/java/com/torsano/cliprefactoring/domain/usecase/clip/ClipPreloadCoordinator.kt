/*
 * Bundles the clip use cases, the video and image preload services and a main scope;
 * PreloadClipFeedJob reads the feed and single-clip use cases from it.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.data.preloading.ImagePreloadService
import com.torsano.data.preloading.VideoPreloadService
import kotlinx.coroutines.CoroutineScope

internal class ClipPreloadCoordinator(
    val clipFeedUpdateUseCase: GetClipsUseCase,
    val clipGetSingleClipUseCase: ClipGetSingleClipUseCase,
    val videoPreloadService: VideoPreloadService,
    val imagePreloadService: ImagePreloadService,
    val mainScope: CoroutineScope,
)
