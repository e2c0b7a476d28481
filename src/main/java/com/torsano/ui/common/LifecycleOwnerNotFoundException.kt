package com.torsano.ui.common

/**
 * Thrown by StorytellerListView when no LifecycleOwner is found in its context chain.
 */
internal class LifecycleOwnerNotFoundException : IllegalStateException()
