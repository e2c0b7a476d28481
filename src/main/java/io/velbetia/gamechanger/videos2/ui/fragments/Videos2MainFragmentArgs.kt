/*
 * Carries one boolean navigation argument stored under the key "SHOW_BACK_BUTTON", defaulting to
 * true. It converts to and from a Bundle or a SavedStateHandle, and both readers fall back to true
 * when the key is absent.
 */
package io.velbetia.gamechanger.videos2.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class Videos2MainFragmentArgs(
  val SHOWBACKBUTTON: Boolean = true
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("SHOW_BACK_BUTTON", this.SHOWBACKBUTTON)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["SHOW_BACK_BUTTON"] = this.SHOWBACKBUTTON
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): Videos2MainFragmentArgs {
      bundle.setClassLoader(Videos2MainFragmentArgs::class.java.classLoader)
      val __SHOWBACKBUTTON : Boolean
      // A missing key yields true, the same default as the constructor, so an empty Bundle gives
      // SHOWBACKBUTTON = true.
      if (bundle.containsKey("SHOW_BACK_BUTTON")) {
        __SHOWBACKBUTTON = bundle.getBoolean("SHOW_BACK_BUTTON")
      } else {
        __SHOWBACKBUTTON = true
      }
      return Videos2MainFragmentArgs(__SHOWBACKBUTTON)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Videos2MainFragmentArgs {
      val __SHOWBACKBUTTON : Boolean?
      if (savedStateHandle.contains("SHOW_BACK_BUTTON")) {
        __SHOWBACKBUTTON = savedStateHandle["SHOW_BACK_BUTTON"]
        // A key that is present but holds null is rejected with an exception instead of falling
        // back to true.
        if (__SHOWBACKBUTTON == null) {
          throw IllegalArgumentException("Argument \"SHOW_BACK_BUTTON\" of type boolean does not support null values")
        }
      } else {
        __SHOWBACKBUTTON = true
      }
      return Videos2MainFragmentArgs(__SHOWBACKBUTTON)
    }
  }
}
