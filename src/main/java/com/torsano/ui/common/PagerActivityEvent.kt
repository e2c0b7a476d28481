package com.torsano.ui.common

/**
 * Events of the story player screen, delivered to the StorytellerListViewDelegate of the list
 * that opened it.
 */
sealed class PagerActivityEvent

object PlayerDismissed : PagerActivityEvent()
