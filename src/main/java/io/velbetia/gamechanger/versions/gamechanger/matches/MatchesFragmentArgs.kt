/*
 * Carries one boolean navigation argument for the matches screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "NAVIGATE_TO_TABLES". It defaults to true whenever
 * the key is absent.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MatchesFragmentArgs(
  val NAVIGATETOTABLES: Boolean = true
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("NAVIGATE_TO_TABLES", this.NAVIGATETOTABLES)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("NAVIGATE_TO_TABLES", this.NAVIGATETOTABLES)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MatchesFragmentArgs {
      // The class loader is set before reading so that the bundle can unparcel its contents.
      bundle.classLoader = MatchesFragmentArgs::class.java.classLoader
      val __navigateToTables : Boolean
      // An absent key gives true, which matches the constructor default.
      if (bundle.containsKey("NAVIGATE_TO_TABLES")) {
        __navigateToTables = bundle.getBoolean("NAVIGATE_TO_TABLES")
      } else {
        __navigateToTables = true
      }
      return MatchesFragmentArgs(__navigateToTables)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MatchesFragmentArgs {
      val __navigateToTables : Boolean?
      if (savedStateHandle.contains("NAVIGATE_TO_TABLES")) {
        __navigateToTables = savedStateHandle["NAVIGATE_TO_TABLES"]
        // A key that is present but holds null is rejected, while a missing key falls back to
        // true.
        if (__navigateToTables == null) {
          throw IllegalArgumentException("Argument \"NAVIGATE_TO_TABLES\" of type boolean does not support null values")
        }
      } else {
        __navigateToTables = true
      }
      return MatchesFragmentArgs(__navigateToTables)
    }
  }
}
