/*
 * Marks a request sealed, so a release can complete it once it is empty.
 */
package com.torsano.ui.pager.screenevents

internal object SealRequest : (PendingDismissRequest) -> Unit {
  override fun invoke(request: PendingDismissRequest) {
    request.isSealed = true
  }
}
