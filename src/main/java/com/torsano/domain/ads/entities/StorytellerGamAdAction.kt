/*
 * Closed set of events an in-story ad can raise: page navigation, mute and press changes,
 * action-button taps and native video playback states.
 */
package com.torsano.domain.ads.entities

sealed class StorytellerGamAdAction {
  object NextPage : StorytellerGamAdAction()
  object PreviousPage : StorytellerGamAdAction()
  object SwipeUp : StorytellerGamAdAction()

  data class MuteStateToggled(val isMuted: Boolean) : StorytellerGamAdAction()
  data class LongPress(val isPressed: Boolean) : StorytellerGamAdAction()
  /**
   * Native and banner taps carry the same payload but are separate types, so code that handles
   * them can tell which ad format was tapped.
   */
  data class NativeAdActionButtonTapped(val googleAdResponseId: String) : StorytellerGamAdAction()
  data class BannerAdActionButtonTapped(val googleAdResponseId: String) : StorytellerGamAdAction()

  object NativeAdPaused : StorytellerGamAdAction()
  object NativeAdResumed : StorytellerGamAdAction()
  object NativeAdEnd : StorytellerGamAdAction()
  object NativeAdVideoLooped : StorytellerGamAdAction()
}
