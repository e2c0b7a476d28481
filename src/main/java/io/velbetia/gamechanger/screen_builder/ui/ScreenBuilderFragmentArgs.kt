/*
 * Holds the screen builder fragment's two navigation arguments: a path string that defaults to
 * "app-tickets" and a header flag that defaults to true. It converts them to and from a Bundle or
 * a SavedStateHandle. Both directions use the keys "NAVIGATION_PATH" and "SHOW_HEADER", so
 * whatever toBundle or toSavedStateHandle writes, the matching from method reads back into equal
 * fields.
 */
package io.velbetia.gamechanger.screen_builder.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScreenBuilderFragmentArgs(
    val NAVIGATIONPATH: String = "app-tickets",
    val SHOWHEADER: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("NAVIGATION_PATH", this.NAVIGATIONPATH)
        result.putBoolean("SHOW_HEADER", this.SHOWHEADER)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["NAVIGATION_PATH"] = this.NAVIGATIONPATH
        result["SHOW_HEADER"] = this.SHOWHEADER
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScreenBuilderFragmentArgs {
            bundle.classLoader = ScreenBuilderFragmentArgs::class.java.classLoader
            val __NAVIGATIONPATH : String?
            if (bundle.containsKey("NAVIGATION_PATH")) {
                __NAVIGATIONPATH = bundle.getString("NAVIGATION_PATH")
                if (__NAVIGATIONPATH == null) {
                    throw IllegalArgumentException("Argument \"NAVIGATION_PATH\" is marked as non-null but was passed a null value.")
                }
            } else {
                __NAVIGATIONPATH = "app-tickets"
            }
            val __SHOWHEADER : Boolean
            // An absent key gives true, while a present key is read with getBoolean.
            if (bundle.containsKey("SHOW_HEADER")) {
                __SHOWHEADER = bundle.getBoolean("SHOW_HEADER")
            } else {
                __SHOWHEADER = true
            }
            return ScreenBuilderFragmentArgs(__NAVIGATIONPATH, __SHOWHEADER)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScreenBuilderFragmentArgs {
            val __NAVIGATIONPATH : String?
            if (savedStateHandle.contains("NAVIGATION_PATH")) {
                __NAVIGATIONPATH = savedStateHandle["NAVIGATION_PATH"]
                if (__NAVIGATIONPATH == null) {
                    throw IllegalArgumentException("Argument \"NAVIGATION_PATH\" is marked as non-null but was passed a null value")
                }
            } else {
                __NAVIGATIONPATH = "app-tickets"
            }
            val __SHOWHEADER : Boolean?
            if (savedStateHandle.contains("SHOW_HEADER")) {
                __SHOWHEADER = savedStateHandle["SHOW_HEADER"]
                if (__SHOWHEADER == null) {
                    throw IllegalArgumentException("Argument \"SHOW_HEADER\" of type boolean does not support null values")
                }
            } else {
                __SHOWHEADER = true
            }
            return ScreenBuilderFragmentArgs(__NAVIGATIONPATH, __SHOWHEADER)
        }
    }
}
