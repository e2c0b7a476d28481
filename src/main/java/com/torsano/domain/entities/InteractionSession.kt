/*
 * Immutable duration and page count, with a zero-valued EMPTY instance visible only within the
 * module.
 */
package com.torsano.domain.entities

data class InteractionSession(val totalDuration: Float, val pageCount: Int) {
  companion object {
    internal val EMPTY = InteractionSession(
      totalDuration = 0f,
      pageCount = 0,
    )
  }
}
