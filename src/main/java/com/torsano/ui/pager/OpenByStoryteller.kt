/*
 * Bottom-sheet state for a sheet opened with a storyteller BottomSheetModel.
 */
package com.torsano.ui.pager

import com.torsano.domain.bottomsheet.entities.BottomSheetModel

internal data class OpenByStoryteller(val model: BottomSheetModel) : BottomSheetState()
