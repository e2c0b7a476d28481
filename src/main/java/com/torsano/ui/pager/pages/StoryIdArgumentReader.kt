/*
 * Reads the required story id from the image page fragment's arguments, throwing
 * IllegalArgumentException when the key is absent.
 */
package com.torsano.ui.pager.pages

import kotlin.jvm.internal.Lambda

class StoryIdArgumentReader(
  private val fragment: ImagePageFragment,
) : Lambda<String>(0), Function0<String> {
  override fun invoke(): String {
    val bundle = fragment.requireArguments()
    return requireNotNull(bundle.getString("ARG_STORY_ID")) {
      "Bundle missing required extra: [storyId] ARG_STORY_ID"
    }
  }
}
