/*
 * Holds the subpage's four navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under fixed keys. These are the same keys StorytellerSubpageFragment reads,
 * with titleText stored as "title_text". The two factory methods require the boolean flag and a
 * non-null title, throwing IllegalArgumentException otherwise. The id and categories are optional
 * and become null when absent.
 */
package io.velbetia.gamechanger.storyteller

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because categories is an Array, the generated equals and hashCode compare it by reference, so
 * two instances with equal contents but different arrays are not equal.
 */
data class StorytellerSubpageFragmentArgs(
  val falseIsCategoryTrueIsCollection: Boolean,
  val titleText: String,
  val collectionId: String? = null,
  val categories: Array<String>? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Renaming any key here means changing every reader in step, including the fragment's direct
    // bundle lookups.
    result.putBoolean("falseIsCategoryTrueIsCollection", this.falseIsCategoryTrueIsCollection)
    // A null id is still written, so the key exists holding null; fromBundle then reads it back as
    // null.
    result.putString("collectionId", this.collectionId)
    result.putString("title_text", this.titleText)
    result.putStringArray("categories", this.categories)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("falseIsCategoryTrueIsCollection", this.falseIsCategoryTrueIsCollection)
    result.set("collectionId", this.collectionId)
    result.set("title_text", this.titleText)
    result.set("categories", this.categories)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StorytellerSubpageFragmentArgs {
      // The class loader is set on the bundle before any values are read from it.
      bundle.setClassLoader(StorytellerSubpageFragmentArgs::class.java.classLoader)
      val __falseIsCategoryTrueIsCollection : Boolean
      // getBoolean alone would turn a missing key into false, so the presence check is what lets a
      // missing flag be rejected.
      if (bundle.containsKey("falseIsCategoryTrueIsCollection")) {
        __falseIsCategoryTrueIsCollection = bundle.getBoolean("falseIsCategoryTrueIsCollection")
      } else {
        throw IllegalArgumentException("Required argument \"falseIsCategoryTrueIsCollection\" is missing and does not have an android:defaultValue")
      }
      val __collectionId : String?
      if (bundle.containsKey("collectionId")) {
        __collectionId = bundle.getString("collectionId")
      } else {
        __collectionId = null
      }
      val __titleText : String?
      if (bundle.containsKey("title_text")) {
        __titleText = bundle.getString("title_text")
        // A key that is present but holds null is rejected, just as a missing key is.
        if (__titleText == null) {
          throw IllegalArgumentException("Argument \"title_text\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title_text\" is missing and does not have an android:defaultValue")
      }
      val __categories : Array<String>?
      if (bundle.containsKey("categories")) {
        __categories = bundle.getStringArray("categories")
      } else {
        __categories = null
      }
      // The title comes second here to match the constructor order, even though it is read after
      // the id.
      return StorytellerSubpageFragmentArgs(__falseIsCategoryTrueIsCollection,
          __titleText, __collectionId, __categories)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        StorytellerSubpageFragmentArgs {
      // Declared nullable because the handle's get returns a nullable value; the check below
      // rejects null before construction.
      val __falseIsCategoryTrueIsCollection : Boolean?
      if (savedStateHandle.contains("falseIsCategoryTrueIsCollection")) {
        __falseIsCategoryTrueIsCollection = savedStateHandle["falseIsCategoryTrueIsCollection"]
        if (__falseIsCategoryTrueIsCollection == null) {
          throw IllegalArgumentException("Argument \"falseIsCategoryTrueIsCollection\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"falseIsCategoryTrueIsCollection\" is missing and does not have an android:defaultValue")
      }
      val __collectionId : String?
      if (savedStateHandle.contains("collectionId")) {
        __collectionId = savedStateHandle["collectionId"]
      } else {
        __collectionId = null
      }
      val __titleText : String?
      if (savedStateHandle.contains("title_text")) {
        __titleText = savedStateHandle["title_text"]
        if (__titleText == null) {
          throw IllegalArgumentException("Argument \"title_text\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title_text\" is missing and does not have an android:defaultValue")
      }
      val __categories : Array<String>?
      if (savedStateHandle.contains("categories")) {
        // The stored value is cast to Array<String>? without checking its element type.
        __categories = savedStateHandle["categories"]
      } else {
        __categories = null
      }
      // The arguments are passed in the same order as in fromBundle, so both factories build
      // identical instances from equivalent input.
      return StorytellerSubpageFragmentArgs(__falseIsCategoryTrueIsCollection,
          __titleText, __collectionId, __categories)
    }
  }
}
