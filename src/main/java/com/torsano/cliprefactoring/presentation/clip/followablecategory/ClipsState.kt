package com.torsano.cliprefactoring.presentation.clip.followablecategory

// Load state of one list (clips grid or stories row) of the category screen.
data class ClipsState(val isLoading: Boolean = false, val isEmpty: Boolean = false)

typealias StoriesState = ClipsState
