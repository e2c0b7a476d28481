/*
 * Holds one flag-name constant that is reachable without an instance.
 */
package io.velbetia.gamechanger.featureflags.clubflagconstants

class ExampleTeamFlags {

  companion object {
    const val TEST_FLAG_FEATURE_NAME: String = "testFlagFeatureName"
  }
}
