package com.torsano.ui.pager.screenevents

/**
 * Completes only once sealed and its activeParticipants count is back to zero.
 */
internal data class PendingDismissRequest(
  /**
   * The code to run when the request is completed.
   */
  val onCompletion: () -> Unit,
  /**
   * The number of active views that are participating in this request and must finish
   * before the callback is invoked.
   */
  var activeParticipants: Int = 0,
  /**
   * Whether the request has been sealed.
   *
   * Once sealed, the request should be tracked until it is empty and can be
   * removed from the pending set.
   */
  var isSealed: Boolean = false
)
