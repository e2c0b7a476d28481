package com.torsano.ui.pager.pages

/**
 * Called when the user asks to go on from a finished quiz.
 */
internal typealias OnContinueCallback = () -> Unit
