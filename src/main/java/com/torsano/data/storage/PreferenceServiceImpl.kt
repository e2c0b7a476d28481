/*
 * Reads and writes the SDK's stored values, each under its own key, and goes through the lazily
 * opened files on every call. Writes use the androidx edit extension without commit, so each
 * change is visible in memory at once and reaches disk in the background. Stored users, the status
 * store and the ad summary are JSON written with the given Json instance. Reads turn blank or
 * undecodable values into null or an empty default instead of throwing. Within this class only
 * removeLegacyUser and clearUser touch StorytellerUserPref; every other method uses
 * StorytellerPrefs.
 */
package com.torsano.data.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.torsano.domain.entities.StorytellerEnvironment
import com.torsano.domain.entities.StorytellerUserInput
import com.torsano.domain.entities.UserStatusStore
import com.torsano.domain.usecases.analytics.AdSessionSummaryRecord
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Keeps the SDK's settings in two preference files: "StorytellerPrefs" (keys
 * "StorytellerPrefs.PREFS_KEY_…") and the per-user "StorytellerUserPref" (keys
 * "StorytellerUserPref.PREFS_KEY_…"). Both files are opened on first use.
 */
internal class PreferenceServiceImpl(
    context: Context,
    val json: Json,
) : PreferenceService {

    /**
     * The application context outlives any activity passed in, so the service can sit in a
     * long-lived component; the plain context is used only when it has none.
     */
    private val appContext: Context = context.applicationContext ?: context

    val sharedPreferences: Lazy<SharedPreferences> = lazy {
        appContext.getSharedPreferences("StorytellerPrefs", Context.MODE_PRIVATE)
    }

    /**
     * Exposed through the interface, so code outside this class can read and write this file
     * directly; clearUser wipes whatever it stores there too.
     */
    override val userPrefs: Lazy<SharedPreferences> = lazy {
        appContext.getSharedPreferences("StorytellerUserPref", Context.MODE_PRIVATE)
    }

    fun saveApiKey(apiKey: String) {
        sharedPreferences.value.edit { putString(KEY_API_KEY, apiKey) }
    }

    /**
     * The environment saved by [saveEnvironment]; PRODUCTION when none (or an unknown one) is
     * stored.
     */
    fun defaultEnvironment(): StorytellerEnvironment {
        val stored = sharedPreferences.value.getString(KEY_ENVIRONMENT, null)
        return StorytellerEnvironment.values().firstOrNull { it.serializedValue == stored }
            ?: StorytellerEnvironment.PRODUCTION
    }

    fun saveEnvironment(environment: StorytellerEnvironment) {
        sharedPreferences.value.edit { putString(KEY_ENVIRONMENT, environment.serializedValue) }
    }

    /**
     * Blank counts as unset: after setExternalId("") or setExternalId("  ") this returns null,
     * just as before any user was set.
     */
    override fun persistedUserId(): String? =
        sharedPreferences.value.getString(KEY_EXTERNAL_ID, null)?.takeIf { it.isNotBlank() }

    override fun setExternalId(externalId: String) {
        sharedPreferences.value.edit { putString(KEY_EXTERNAL_ID, externalId) }
    }

    /**
     * Reads KEY_USER, which is separate from the KEY_USER_INPUT behind legacyUser, though both
     * live in StorytellerPrefs.
     */
    override fun user(): StorytellerUserInput? = readUser(sharedPreferences.value, KEY_USER)

    override fun setUser(user: StorytellerUserInput) {
        sharedPreferences.value.edit {
            putString(KEY_USER, json.encodeToString(StorytellerUserInput.serializer(), user))
        }
    }

    override fun resetDefaultUser() {
        sharedPreferences.value.edit { remove(KEY_DEFAULT_USER) }
    }

    override fun legacyUser(): StorytellerUserInput? = readUser(sharedPreferences.value, KEY_USER_INPUT)

    override fun saveUserInput(userInput: StorytellerUserInput) {
        sharedPreferences.value.edit {
            putString(KEY_USER_INPUT, json.encodeToString(StorytellerUserInput.serializer(), userInput))
        }
    }

    /**
     * Removes KEY_LEGACY_USER from the per-user file; the similarly named KEY_USER in
     * StorytellerPrefs is left alone.
     */
    override fun removeLegacyUser() {
        userPrefs.value.edit { remove(KEY_LEGACY_USER) }
    }

    /**
     * Empties StorytellerUserPref only, so the external ID, the stored users and the status store
     * in StorytellerPrefs survive.
     */
    override fun clearUser() {
        userPrefs.value.edit { clear() }
    }

    override fun clearContent() {
        sharedPreferences.value.edit { remove(KEY_CONTENT) }
    }

    override fun saveUserStatusStore(store: UserStatusStore) {
        sharedPreferences.value.edit {
            putString(KEY_USER_STATUS_STORE, json.encodeToString(UserStatusStore.serializer(), store))
        }
    }

    override fun getUserStatusStore(): UserStatusStore {
        val stored = sharedPreferences.value.getString(KEY_USER_STATUS_STORE, null)
        if (stored.isNullOrBlank()) return UserStatusStore.EMPTY
        // A value the serializer can't read yields EMPTY, but it stays stored until the next
        // saveUserStatusStore overwrites it.
        return try {
            json.decodeFromString(UserStatusStore.serializer(), stored)
        } catch (e: Exception) {
            UserStatusStore.EMPTY
        }
    }

    override fun setSoundEnabled(enabled: Boolean) {
        sharedPreferences.value.edit { putBoolean(KEY_SOUND_ENABLED, enabled) }
    }

    /**
     * Whether the SDK's sound is on, as saved by [setSoundEnabled]; off until set.
     */
    fun isSettingEnabled(): Boolean = sharedPreferences.value.getBoolean(KEY_SOUND_ENABLED, false)

    /**
     * Whether the user turned captions on in a player; off until set.
     */
    fun isCaptionsEnabled(): Boolean = sharedPreferences.value.getBoolean(KEY_CAPTIONS_ENABLED, false)

    fun setCaptionsEnabled(enabled: Boolean) {
        sharedPreferences.value.edit { putBoolean(KEY_CAPTIONS_ENABLED, enabled) }
    }

    override var adSessionSummary: AdSessionSummaryRecord?
        get() {
            val stored = sharedPreferences.value.getString(KEY_AD_SESSION_SUMMARY, null)
            if (stored.isNullOrBlank()) return null
            return try {
                json.decodeFromString(AdSessionSummaryRecord.serializer(), stored)
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            sharedPreferences.value.edit {
                // Assigning null deletes the key, so the next read finds no value and returns
                // null; a non-null record replaces the earlier JSON whole.
                if (value == null) {
                    remove(KEY_AD_SESSION_SUMMARY)
                } else {
                    putString(KEY_AD_SESSION_SUMMARY, json.encodeToString(AdSessionSummaryRecord.serializer(), value))
                }
            }
        }

    override fun clearAdSessionSummary() {
        // Goes through the setter's null branch, so clearing and assigning null remove the key the
        // same way.
        adSessionSummary = null
    }

    /**
     * The users who have seen the player's onboarding.
     */
    fun onboardedUserIds(): Set<String> =
        sharedPreferences.value.getStringSet(KEY_ONBOARDED_USERS, null).orEmpty()

    /**
     * Moves the single onboarding flag of the older format to [userId]: when it is set, the user
     * counts as onboarded and the flag is removed.
     */
    fun migrateOnboardingFlag(userId: String) {
        val preferences = sharedPreferences.value
        // Returns before any write when the flag is unset, so calls after the first migration
        // change nothing.
        if (!preferences.getBoolean(KEY_ONBOARDING, false)) return
        // Set plus element builds a new set, so the set returned by getStringSet is never
        // modified; an ID already present is kept once, e.g. {"a"} + "b" gives {"a", "b"}, and
        // {"a"} + "a" stays {"a"}.
        val onboarded = onboardedUserIds() + userId
        // The set and the flag's removal go into one editor, so both are applied together.
        preferences.edit {
            putStringSet(KEY_ONBOARDED_USERS, onboarded)
            remove(KEY_ONBOARDING)
        }
    }

    /**
     * Stored users are JSON; blank or unreadable values count as absent.
     */
    private fun readUser(preferences: SharedPreferences, key: String): StorytellerUserInput? {
        val stored = preferences.getString(key, null)
        if (stored.isNullOrBlank()) return null
        return try {
            // The nullable serializer turns a stored JSON null into null instead of an error; any
            // other decoding failure is caught below.
            json.decodeFromString(StorytellerUserInput.serializer().nullable, stored)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * These strings are the names on disk, so changing one makes the values saved under the old
     * name unreachable. KEY_LEGACY_USER is used with the per-user file and every other key with
     * StorytellerPrefs.
     */
    private companion object {
        const val KEY_API_KEY = "StorytellerPrefs.PREFS_KEY_API_KEY"
        const val KEY_ENVIRONMENT = "StorytellerPrefs.PREFS_KEY_ENVIRONMENT"
        const val KEY_DEFAULT_USER = "StorytellerPrefs.PREFS_KEY_DEFAULT_USER"
        const val KEY_USER = "StorytellerPrefs.PREFS_KEY_USER"
        const val KEY_USER_INPUT = "StorytellerPrefs.PREFS_KEY_USER_INPUT"
        const val KEY_EXTERNAL_ID = "StorytellerPrefs.PREFS_KEY_EXTERNAL_ID"
        const val KEY_USER_STATUS_STORE = "StorytellerPrefs.PREFS_KEY_USER_STATUS_STORE"
        const val KEY_SOUND_ENABLED = "StorytellerPrefs.PREFS_KEY_SOUND_ENABLED"
        const val KEY_CAPTIONS_ENABLED = "StorytellerPrefs.PREFS_KEY_CAPTIONS_ENABLED"
        const val KEY_CONTENT = "StorytellerPrefs.PREFS_KEY_CONTENT"
        const val KEY_AD_SESSION_SUMMARY = "StorytellerPrefs.PREFS_KEY_AD_SESSION_SUMMARY"
        const val KEY_LEGACY_USER = "StorytellerUserPref.PREFS_KEY_USER"
        const val KEY_ONBOARDING = "StorytellerUserPref.PREFS_KEY_ONBOARDING"
        const val KEY_ONBOARDED_USERS = "StorytellerPrefs.PREFS_KEY_ONBOARDED_USERS"
    }
}
