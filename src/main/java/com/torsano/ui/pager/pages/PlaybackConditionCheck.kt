package com.torsano.ui.pager.pages

/**
 * Callers pass the flags positionally through the function type, so parameter order decides which
 * flags are negated.
 */
class PlaybackConditionCheck : suspend (Boolean, Boolean, Boolean, Boolean, Boolean) -> Boolean {
  // True only when the second and third flags are set and all others are clear
  override suspend operator fun invoke(
    hasModal: Boolean,
    isForeground: Boolean,
    isVisible: Boolean,
    isRestricted: Boolean,
    isMuted: Boolean,
  ): Boolean {
    return !isRestricted && isForeground && !hasModal && isVisible && !isMuted
  }
}
