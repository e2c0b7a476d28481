package com.torsano.domain.usecases.interactions

import com.torsano.cliprefactoring.domain.usecase.clip.RecentClipTracker
import com.torsano.data.storage.PreferenceService
import com.torsano.data.stories.StoryStatusRepository

/**
 * Gives the clips controller the stores in which the locally saved clip status is kept: the
 * preferences, the user's status store and the recent-clips tracker.
 */
internal class SyncLocalClipSavedStatusUseCase(
    val preferenceService: PreferenceService,
    val userStatusRepository: StoryStatusRepository,
    val recentClipTracker: RecentClipTracker,
)
