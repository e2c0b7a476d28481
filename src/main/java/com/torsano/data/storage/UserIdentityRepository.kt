/*
 * Resolves which user the SDK runs as and reports whether that user differs from the one stored
 * before. initializeUser picks a hashed external ID when one is given. Without one, it moves any
 * stored default user into the user slot, then falls back to the stored user or a newly generated
 * one. It then compares the result with the previously persisted user to fill the diagnostics.
 * getPersistedUserId hands the stored ID to network callers only when both personalization flags
 * are on. The two caches hold per-user content keyed by ID.
 */
package com.torsano.data.storage

import com.torsano.Storyteller
import com.torsano.cliprefactoring.data.cache.CacheMemoryStorage
import com.torsano.data.interactions.InteractionService
import com.torsano.data.settings.UserHasher
import com.torsano.device.userattibutes.UserAttributeStore
import com.torsano.device.userattibutes.UserCategoryStore
import com.torsano.domain.audio.AudioController
import com.torsano.domain.entities.StorytellerUserInput
import com.torsano.domain.usecases.interactions.ClearStatusStoresUseCase
import kotlinx.serialization.builtins.nullable
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stores current user.
 * Decides default users.
 * */

internal class UserIdentityRepository(
    val prefsService: PreferenceService,
    private val userAttributesDataStore: UserAttributeStore,
    private val followingsDataStore: UserCategoryStore,
    val interactionService: InteractionService,
    val clearStatusStoresUseCase: ClearStatusStoresUseCase,
    val clipFeedCacheStorage: CacheMemoryStorage,
    val globalMuteStateManager: AudioController

) {

    /**
     * Pages and stories loaded for the current user, by ID. Both are emptied when the user changes.
     */
    val pageCache: MutableMap<String, Any> = ConcurrentHashMap()
    /**
     * Both caches are ConcurrentHashMap instances, so they reject null keys and null values.
     */
    val storyCache: MutableMap<String, Any> = ConcurrentHashMap()

    fun getPersistedUserId(): String? {
        val userId = prefsService.persistedUserId()

        // Both flags must be enabled, or callers receive null even when an ID is stored.
        if (Storyteller.enabledPersonalization.get() && Storyteller.enabledRemoteViewingStore.get())
            return userId
        else return null
    }

    /**
     * Resolves the user for the SDK. A given external ID is hashed; without one the stored
     * default user is migrated and the stored user is used, generated if required.
     * @param user UserInput with external ID
     */

    fun initializeUser(user: StorytellerUserInput?, generateUserIfRequired: Boolean): UserLoginResult {
        // The cast throws ClassCastException unless prefsService is a PreferenceServiceImpl,
        // because the raw preference files and json are reached through it.
        val preferences = prefsService as PreferenceServiceImpl
        // A whitespace-only ID such as "  " is treated the same as a missing user.
        val usedDefaultUser = user == null || user.externalId.isBlank()
        val resolvedUser = if (!usedDefaultUser) {
            // resolvedUser holds the hashed ID, never the raw external ID.
            user?.externalId?.let { StorytellerUserInput(UserHasher.hash(it)) }
        } else {
            // Stored users are JSON; blank or unreadable values count as absent.
            val storedDefaultUser = preferences.sharedPreferences.value
                .getString("StorytellerPrefs.PREFS_KEY_DEFAULT_USER", "")
                ?.let { stored ->
                    try {
                        if (stored.isNotBlank()) {
                            preferences.json.decodeFromString(StorytellerUserInput.serializer().nullable, stored)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
            // A stored default user overwrites the current user with its hashed ID. The default
            // key is then reset, so the migration runs at most once.
            storedDefaultUser?.let { defaultUser ->
                prefsService.setUser(StorytellerUserInput(UserHasher.hash(defaultUser.externalId)))
                prefsService.resetDefaultUser()
            }
            if (generateUserIfRequired) {
                // The generated ID is persisted through setUser, so later calls reuse it instead
                // of creating a new UUID.
                prefsService.user() ?: run {
                    val generatedUserId = UUID.randomUUID().toString()
                    StorytellerUserInput(UserHasher.hash(generatedUserId)).also(prefsService::setUser)
                }
            } else {
                // Without generation this can be null, which leaves resolvedUser and
                // currentHashedUser null.
                prefsService.user()
            }
        }

        // If the user key exists, the stored user's ID is passed through UserHasher. Otherwise the
        // legacy user's ID is used as it stands.
        val previousHashedUser = if (preferences.userPrefs.value.contains("StorytellerUserPref.PREFS_KEY_USER")) {
            val persistedUser = preferences.userPrefs.value
                .getString("StorytellerUserPref.PREFS_KEY_USER", "")
                ?.let { stored ->
                    try {
                        if (stored.isNotBlank()) {
                            preferences.json.decodeFromString(StorytellerUserInput.serializer().nullable, stored)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
            UserHasher.hash(persistedUser?.externalId)
                ?.takeIf { it.isNotBlank() }
        } else {
            prefsService.legacyUser()?.externalId?.takeIf { it.isNotBlank() }
        }

        // Blank IDs become null, so an empty stored value and a missing one compare equal.
        val currentHashedUser = resolvedUser?.externalId?.takeIf { it.isNotBlank() }

        // userChanged compares the two hashes. For example, a previous null and a current "abc"
        // give true, and null with null gives false. initializeUserHash always equals
        // currentHashedUser.
        return UserLoginResult(
            user = resolvedUser,
            diagnostics = UserInitializationDiagnostics(
                usedDefaultUser = usedDefaultUser,
                initializeUserHash = currentHashedUser,
                previousHashedUser = previousHashedUser,
                currentHashedUser = currentHashedUser,
                userChanged = previousHashedUser != currentHashedUser
            )
        )
    }

    
}
