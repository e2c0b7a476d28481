/*
 * Declares the Preferences DataStore shared by the app widgets and the typed keys kept in it.
 * These are a loading flag and last-updated time for general, fixtures and news state, plus
 * fixtures and news lists stored as JSON strings with caps on their size.
 */
package io.velbetia.gamechanger.app_widgets

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate creates the DataStore once and returns the same instance on later access.
 */
val Context.widgetDataStore: DataStore<Preferences> by preferencesDataStore(name = "widget_data")

val IS_LOADING_KEY = booleanPreferencesKey("is_loading")
val LAST_UPDATED_KEY = longPreferencesKey("last_updated")

val FIXTURES_LIST_KEY = stringPreferencesKey("fixtures_list_json")
val FIXTURES_IS_LOADING_KEY = booleanPreferencesKey("fixtures_is_loading")
val FIXTURES_LAST_UPDATED_KEY = longPreferencesKey("fixtures_last_updated")

// Maximum number of fixtures
val FIXTURES_MAX = 5

val NEWS_LIST_KEY = stringPreferencesKey("news_list_json")
val NEWS_IS_LOADING_KEY = booleanPreferencesKey("news_is_loading")
val NEWS_LAST_UPDATED_KEY = longPreferencesKey("news_last_updated")

// Maximum number of news items
val NEWS_MAX = 10
