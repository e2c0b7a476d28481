/*
 * Turns changes to the followed-categories preference into a cold Flow of sets. Each collection
 * registers its own listener on the store's preferences and emits the current set at once. It then
 * emits again whenever that key changes, until the collector cancels.
 */
package com.torsano.device.userattibutes

import android.content.SharedPreferences
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class FollowedCategoriesFlow(private val store: UserCategoryStore) {


    @OptIn(ExperimentalCoroutinesApi::class)
    fun followedCategories(): Flow<Set<String>> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            onPreferenceChanged(this, store, prefs, key)
        }
        store.prefs.registerOnSharedPreferenceChangeListener(listener)
        // emit current snapshot immediately
        trySend(store.getFollowedCategories())
        // Unregistering on close ends the updates. The lambda also keeps the listener reachable,
        // which matters because SharedPreferences holds its listeners weakly.
        awaitClose { store.prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    companion object {

        private fun onPreferenceChanged(
            scope: ProducerScope<Set<String>>,
            store: UserCategoryStore,
            prefs: SharedPreferences?,
            changedKey: String?,
        ) {
            if (changedKey == "userFollowedCategories") {
                scope.trySend(store.getFollowedCategories())
            }
        }

    }
}
