/*
 * Supplies the "ShotTaken" object type descriptor, one of the FrameHistory members.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.ObjectType

class ShotTaken {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShotTaken").build()
  }
}
