/*
 * Groups feature-flag keys by club in separate enums, with each constant carrying its key string.
 */
package io.velbetia.gamechanger.featureflags

object FeatureFlagManager {

  enum class BournemouthFeatureFlags(val key: String) {
    BOURNEMOUTH_SEATGEEK_ENABLED("bournemouth_seatgeek_enabled"),
  }

  enum class EvertonFeatureFlags(val key: String) {
    TEST_FEATURE_FLAG("my-flag"),
    EVERTON_BRAZE_ENABLED("everton_braze")
  }

  enum class VARIANT_NAMEFeatureFlags(val key: String) {
    TEST_FEATURE_FLAG("my-flag"),
    TEST_FEATURE_FLAG1("my-flag")
  }

}
