package com.torsano.data.storage

import com.torsano.domain.entities.StorytellerUserInput

/**
 * The user resolved by UserIdentityRepository.initializeUser (null when none could be resolved)
 * and how it was resolved.
 */
internal data class UserLoginResult(
    val user: StorytellerUserInput?,
    val diagnostics: UserInitializationDiagnostics,
)
