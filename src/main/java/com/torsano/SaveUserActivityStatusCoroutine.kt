package com.torsano

/**
 * Fetches the save-user-activity use case and suspends while it syncs user activity.
 */
internal suspend fun saveUserActivityStatus() {
    val saveUserActivityStatusUseCase = Storyteller.saveUserActivityStatusUseCase.get()
    saveUserActivityStatusUseCase.syncUserActivity()
}
