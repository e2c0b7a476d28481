package com.torsano.ui.bottomsheet.instant

/**
 * What the instant sheet shows. [SuccessState] carries the loaded sheet.
 */
sealed class InstantSheetState

/** The sheet is open with a spinner while its content is fetched. */
object LoadingState : InstantSheetState() {
    override fun toString(): String = "Loading"
}

/** The sheet is open without web content. */
object ContentState : InstantSheetState() {
    override fun toString(): String = "Content"
}

/** There is no sheet to show (none with this id, the fetch failed, or it was hidden). */
object NoSheetState : InstantSheetState() {
    override fun toString(): String = "NoSheet"
}
