package com.torsano.ui.di.compose.clips

/** What ClipViewModelFactory builds a clip list view model from (implemented by ClipDependencies). */
internal interface ClipViewModelParams
