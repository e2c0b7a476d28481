/*
 * Replaces the value of a held persistent-list state with the given list, so readers of that state
 * see the new list.
 */
package com.torsano.ui.tv

import androidx.compose.runtime.MutableState
import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import kotlinx.collections.immutable.PersistentList

internal class ListStateSetter(
    private val state: MutableState<PersistentList<ClipModel>>,
) {
    operator fun invoke(list: PersistentList<ClipModel>) {
        state.value = list
    }
}
