package com.torsano.ui.bottomsheet.instant

import com.torsano.domain.bottomsheet.entities.BottomSheetModel

/** Data class representing the successful state of the instant sheet. */
data class SuccessState(
  val model: BottomSheetModel,
) : InstantSheetState() {
  /**
   * Prints as "Success(...)" rather than the default data class name.
   */
  override fun toString(): String = "Success(model=$model)"
}
