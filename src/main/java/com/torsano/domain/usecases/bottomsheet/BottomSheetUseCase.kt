/*
 * Only holds a BottomSheetPort as a public property; it adds no behavior of its own.
 */
package com.torsano.domain.usecases.bottomsheet

import com.torsano.domain.bottomsheet.BottomSheetPort

class BottomSheetUseCase(
    val repository: BottomSheetPort,
)
