/*
 * Closed set of story player states and commands, from idle through play, pause, restart and
 * finish to destroyed, plus mute and call-to-action changes.
 */
package com.torsano.domain.ads.entities

sealed class StorytellerPlayerAction {
object IDLE : StorytellerPlayerAction()

object Play : StorytellerPlayerAction()

data class Pause(val isCurrent: Boolean) : StorytellerPlayerAction()

/**
 * The id defaults to null, so Restart() can be built without naming an item; Finished behaves the
 * same way.
 */
data class Restart(val id: String? = null) : StorytellerPlayerAction()

object Transition : StorytellerPlayerAction()

data class Finished(val id: String? = null) : StorytellerPlayerAction()

object Destroyed : StorytellerPlayerAction()

data class Changed(val id: String?) : StorytellerPlayerAction()

data class MuteStateChanged(val isMuted: Boolean) : StorytellerPlayerAction()

data class MuteButtonEnabled(val isEnabled: Boolean) : StorytellerPlayerAction()

object HideCTA : StorytellerPlayerAction()

}
