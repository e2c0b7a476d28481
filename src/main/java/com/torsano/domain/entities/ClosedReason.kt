/*
 * Lists close reasons, each carrying a fixed string used in place of the enum name when
 * serialized.
 */
package com.torsano.domain.entities

enum class ClosedReason(val serializedValue: String) {
  CLOSE_BUTTON_TAPPED("closeButtonTapped"),
  BACK_BUTTON_TAPPED("backButtonTapped"),

  /**
   * The serialized value differs from the constant's name, so read serializedValue, not name.
   */
  NAV_BUTTON_TAPPED("backTapped"),

  GESTURE("swipedDown"),
  GESTURE_LAST("swipedFinalStory"),
  GESTURE_FIRST("swipedFirstStory"),

  COMPLETED_LAST("completedFinalPage"),
  SKIPPED_LAST("skippedFinalPage"),

  PAGE_ACTION_BUTTON("pageActionButton");

  companion object
}
