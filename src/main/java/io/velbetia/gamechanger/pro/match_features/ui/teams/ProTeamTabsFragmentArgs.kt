/*
 * Navigation arguments with one Boolean, navigateToSquad, which defaults to true. The value can be
 * written to and read back from either a Bundle or a SavedStateHandle, and all four methods use
 * the same key string. A missing key falls back to the default in both read paths.
 */
package io.velbetia.gamechanger.pro.match_features.ui.teams

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProTeamTabsFragmentArgs(
    val navigateToSquad: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("navigateToSquad", this.navigateToSquad)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("navigateToSquad", this.navigateToSquad)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProTeamTabsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ProTeamTabsFragmentArgs::class.java.classLoader
            val __navigateToSquad : Boolean
            // If the key is absent, the default true is used, the same value the constructor
            // default gives.
            if (bundle.containsKey("navigateToSquad")) {
                __navigateToSquad = bundle.getBoolean("navigateToSquad")
            } else {
                __navigateToSquad = true
            }
            return ProTeamTabsFragmentArgs(__navigateToSquad)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProTeamTabsFragmentArgs {
            val __navigateToSquad : Boolean?
            if (savedStateHandle.contains("navigateToSquad")) {
                // A key that is present but holds null is rejected, because the property is a
                // non-null Boolean.
                __navigateToSquad = savedStateHandle["navigateToSquad"]
                if (__navigateToSquad == null) {
                    throw IllegalArgumentException("Argument \"navigateToSquad\" of type boolean does not support null values")
                }
            } else {
                // This matches the Bundle path, so an absent key yields true on both routes.
                __navigateToSquad = true
            }
            return ProTeamTabsFragmentArgs(__navigateToSquad)
        }
    }
}
