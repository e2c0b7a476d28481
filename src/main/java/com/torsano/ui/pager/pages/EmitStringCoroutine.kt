/*
 * Forwards each string it is given to the view model's pageIdEvents flow.
 */
package com.torsano.ui.pager.pages

internal class EmitStringCoroutine(private val viewModel: PageViewModel2) :
    suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        viewModel.pageIdEvents.emit(value)
    }
}
