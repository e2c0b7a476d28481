/*
 * Bottom-sheet state for a closed sheet, optionally keeping a storyteller sheet model.
 */
package com.torsano.ui.pager

import com.torsano.domain.bottomsheet.entities.BottomSheetModel

internal data class Closed(val storytellerSheetModel: BottomSheetModel? = null) : BottomSheetState()
