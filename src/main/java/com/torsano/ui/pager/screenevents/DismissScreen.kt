/*
 * Screen event carrying an animation flag, an optional reason and an optional request id.
 */
package com.torsano.ui.pager.screenevents

internal data class DismissScreen(
  val animated: Boolean,
  val reason: String?,
  val requestId: Long?
) : ScreenEvent()
