/*
 * Counts participants for each dismiss request id, and a request completes once it is sealed with
 * none left. Each release applies an update, such as sealing or decrementing, under the lock, then
 * launches the completion on the given scope.
 */
package com.torsano.ui.pager.screenevents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Manages exit requests for participating views within a screen.
 */
internal class ScreenDismissManager(
  val mainImmediateScope: CoroutineScope
) {
  val lock = Any()
  var requestCounter = 0L
  val pendingRequests = LinkedHashMap<Long, PendingDismissRequest>()

  fun acquire(id: Long?) {
    if (id == null) return

    synchronized(lock) {
      val request = pendingRequests[id] ?: return
      request.activeParticipants++
    }
  }

  fun release(id: Long?, updateRequest: (PendingDismissRequest) -> Unit) {
    if (id == null) return

    var callback: (() -> Unit)? = null

    synchronized(lock) {
      val request = pendingRequests[id] ?: return
      updateRequest(request)
      if (request.isSealed && request.activeParticipants == 0) {
        pendingRequests.remove(id)
        callback = request.onCompletion
      }
    }

    // The completion is launched outside the lock, so that code never runs while the lock is held.
    if (callback != null) {
      mainImmediateScope.launch { callback?.invoke() }
    }
  }
}
