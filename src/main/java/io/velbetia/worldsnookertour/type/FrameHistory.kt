/*
 * Declares the FrameHistory union, whose values resolve to one of the four object types listed
 * below.
 */
package io.velbetia.worldsnookertour.type

import com.apollographql.apollo.api.UnionType

/**
 * Details of a frame's history.
 */
class FrameHistory {
  companion object {
    val type: UnionType = UnionType("FrameHistory", PlayerBreak.type, BallPotted.type, ShotTaken.type,
        Foul.type)
  }
}
