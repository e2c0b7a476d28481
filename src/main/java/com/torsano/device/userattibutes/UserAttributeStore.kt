/*
 * Keeps free-form string attributes in the preferences file it shares with UserCategoryStore, and
 * manages some of them as comma-separated category lists. Every read goes through
 * getAllAttributes, which hides the followed-categories set, so listing and clearing attributes
 * leave that entry alone.
 */
package com.torsano.device.userattibutes

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class UserAttributeStore(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("StorytellerUserAttributesPrefs", Context.MODE_PRIVATE)

    fun removeAttribute(key: String) {
        prefs.edit {
            remove(key)
        }
    }

    /**
     * Non-null values are converted with toString, so a non-string entry under another key still
     * appears, in its toString form.
     */
    fun getAllAttributes(): Map<String, String> {
        return prefs.all
            .filterKeys { it != "userFollowedCategories" }
            .filterValues { it != null }
            .mapValues { it.value.toString() }
    }

    fun setAttribute(key: String, value: String?) {
        prefs.edit {
            if (value == null) remove(key)
            else putString(key, value)
        }
    }

    fun clearAttributes() {
        val attrMap = getAllAttributes()
        prefs.edit {
            attrMap.keys.forEach { key -> remove(key) }
        }
    }

    /**
     * For example, "b, a,c" with "c" removed becomes "a,b". Removing the last id deletes the key
     * instead of storing an empty string.
     */
    fun removeCategory(attributeKey: String, categoryId: String) {
        val current = getAllAttributes()[attributeKey].orEmpty()
        if (current.isEmpty()) return

        val updated: MutableSet<String> = current
            .split(",")
            .map { it.trim() }
            .toMutableSet()

        updated.remove(categoryId)

        if (updated.isEmpty()) {
            removeAttribute(attributeKey)
        } else {
            val newValue = updated.sorted().joinToString(",")
            setAttribute(attributeKey, newValue)
        }
    }

    /**
     * Values are trimmed, deduplicated and sorted. Adding "c" to "b,a" gives "a,b,c", and adding
     * an id that is already present only re-sorts the list.
     */
    fun addCategory(attributeKey: String, categoryId: String) {
        val current = getAllAttributes()[attributeKey].orEmpty()

        val updated: MutableSet<String> = if (current.isEmpty()) {
            mutableSetOf()
        } else {
            current
                .split(",")
                .map { it.trim() }
                .toMutableSet()
        }

        updated.add(categoryId)
        val newValue = updated.sorted().joinToString(",")
        setAttribute(attributeKey, newValue)
    }
}
