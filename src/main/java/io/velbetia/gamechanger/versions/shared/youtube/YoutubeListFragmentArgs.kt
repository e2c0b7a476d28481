/*
 * Converts one boolean navigation argument, stored under the key "SHOW_BACK_BUTTON", between a
 * typed value and either a Bundle or a SavedStateHandle. The to and from methods pair up through
 * that shared key string, so renaming it on one side alone stops the other side from finding the
 * value. A missing key falls back to false, matching the constructor default.
 */
package io.velbetia.gamechanger.versions.shared.youtube

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class YoutubeListFragmentArgs(
    val SHOWBACKBUTTON: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("SHOW_BACK_BUTTON", this.SHOWBACKBUTTON)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("SHOW_BACK_BUTTON", this.SHOWBACKBUTTON)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YoutubeListFragmentArgs {
            // The class loader is set on the bundle before it is read.
            bundle.classLoader = YoutubeListFragmentArgs::class.java.classLoader
            val __SHOWBACKBUTTON : Boolean
            if (bundle.containsKey("SHOW_BACK_BUTTON")) {
                __SHOWBACKBUTTON = bundle.getBoolean("SHOW_BACK_BUTTON")
            } else {
                __SHOWBACKBUTTON = false
            }
            return YoutubeListFragmentArgs(__SHOWBACKBUTTON)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): YoutubeListFragmentArgs {
            val __SHOWBACKBUTTON : Boolean?
            if (savedStateHandle.contains("SHOW_BACK_BUTTON")) {
                // A SavedStateHandle can hold null under the key, whereas Bundle.getBoolean yields
                // a primitive, so this path needs its own null check and rejects null with
                // IllegalArgumentException.
                __SHOWBACKBUTTON = savedStateHandle["SHOW_BACK_BUTTON"]
                if (__SHOWBACKBUTTON == null) {
                    throw IllegalArgumentException("Argument \"SHOW_BACK_BUTTON\" of type boolean does not support null values")
                }
            } else {
                __SHOWBACKBUTTON = false
            }
            return YoutubeListFragmentArgs(__SHOWBACKBUTTON)
        }
    }
}
