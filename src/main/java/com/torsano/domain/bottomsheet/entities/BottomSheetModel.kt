/*
 * Carries a bottom sheet's URL, optional id and title, and height.
 */
package com.torsano.domain.bottomsheet.entities

import com.torsano.ui.bottomsheet.BottomSheetHeight

data class BottomSheetModel(
    val url: String,
    val id: String?,
    val title: String?,
    val sheetHeight: BottomSheetHeight
)
