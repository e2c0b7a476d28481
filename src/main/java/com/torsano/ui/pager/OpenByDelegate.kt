/*
 * Bottom-sheet state for a sheet opened by a delegate for the given url.
 */
package com.torsano.ui.pager

internal data class OpenByDelegate(val url: String) : BottomSheetState()
