package com.torsano.data.storage

import android.content.SharedPreferences
import com.torsano.domain.entities.StorytellerUserInput
import com.torsano.domain.entities.UserStatusStore
import com.torsano.domain.usecases.analytics.AdSessionSummaryRecord

/**
 * The SDK's stored preferences. The one implementation is [PreferenceServiceImpl].
 */
interface PreferenceService {
    /**
     * The per-user preferences file, which also holds the user of the legacy format.
     */
    val userPrefs: Lazy<SharedPreferences>

    /**
     * The ID of the current user, as stored by [setExternalId]; null before any user was set.
     */
    fun persistedUserId(): String?

    fun setExternalId(externalId: String)

    /**
     * The stored (generated or migrated) user, used when the app passes no user.
     */
    fun user(): StorytellerUserInput?

    fun setUser(user: StorytellerUserInput)

    /**
     * Removes the default user of the older format.
     */
    fun resetDefaultUser()

    /**
     * The user input saved by [saveUserInput] at the previous initialization.
     */
    fun legacyUser(): StorytellerUserInput?

    fun saveUserInput(userInput: StorytellerUserInput)

    /**
     * Removes the user kept under the legacy key of the per-user file.
     */
    fun removeLegacyUser()

    /**
     * Wipes everything stored for the current user.
     */
    fun clearUser()

    fun clearContent()

    fun saveUserStatusStore(store: UserStatusStore)

    /**
     * The store saved by [saveUserStatusStore]; empty when none (or an unreadable one) is saved.
     */
    fun getUserStatusStore(): UserStatusStore

    fun setSoundEnabled(enabled: Boolean)

    /**
     * The ad summary of the current player session; it is kept until [clearAdSessionSummary].
     */
    var adSessionSummary: AdSessionSummaryRecord?

    fun clearAdSessionSummary()
}
