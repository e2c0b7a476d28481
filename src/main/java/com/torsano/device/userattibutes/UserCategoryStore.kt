/*
 * Stores the followed categories as a string set under one key of the attributes preferences file.
 * Each change reads the current set, edits a copy and writes it back.
 */
package com.torsano.device.userattibutes

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class UserCategoryStore(context: Context) {

    /**
     * This is exposed so FollowedCategoriesFlow can listen for changes to the same file.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences("StorytellerUserAttributesPrefs", Context.MODE_PRIVATE)

    fun followCategory(category: String) {
        prefs.edit {
            // A copy is edited because the set returned by getStringSet must not be modified in
            // place.
            val current = getFollowedCategories().toMutableSet()
            current.add(category)
            putStringSet("userFollowedCategories", current)
        }
    }

    fun getFollowedCategories(): Set<String> {
        return prefs.getStringSet("userFollowedCategories", emptySet()) ?: emptySet()
    }

    fun unfollowCategory(category: String) {
        prefs.edit {
            val current = getFollowedCategories().toMutableSet()
            current.remove(category)
            putStringSet("userFollowedCategories", current)
        }
    }

    fun clearFollowedCategories() {
        prefs.edit {
            remove("userFollowedCategories")
        }
    }
}
