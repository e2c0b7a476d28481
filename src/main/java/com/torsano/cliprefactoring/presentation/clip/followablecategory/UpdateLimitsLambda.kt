/*
 * Replaces the limits holder in state with the given one and keeps all other fields;
 * FollowClickLambda reads the new holder on the next tap.
 */
package com.torsano.cliprefactoring.presentation.clip.followablecategory

import com.torsano.cliprefactoring.presentation.model.FollowableCategoriesLimitsHolder
import kotlinx.coroutines.flow.update

internal class UpdateLimitsLambda(
    private val viewModel: FollowableCategoryViewModel,
    private val limitsHolder: FollowableCategoriesLimitsHolder,
) {
    operator fun invoke() {
        viewModel.stateFlow.update {
            it.copy(followableCategoriesLimitsHolder = limitsHolder)
        }
    }
}
