/*
 * Gives analytics the ids of the clips viewed so far, read from the view model when it is called.
 */
package com.torsano.cliprefactoring.presentation.clip.list

internal class ViewedClipIdsLambda(
    private val viewModel: ClipListViewModel
) : () -> List<String> {
    override fun invoke(): List<String> {
        // toList returns a new list, so later additions to the view model's set do not change a
        // list that has already been returned.
        return viewModel.viewedClipIds.toList()
    }
}
