/*
 * Lowers a pending request's participant count by one, never below zero.
 */
package com.torsano.ui.pager.screenevents

internal object DecrementParticipants : (PendingDismissRequest) -> Unit {
  override fun invoke(request: PendingDismissRequest) {
    if (request.activeParticipants > 0) {
      request.activeParticipants--
    }
  }
}
