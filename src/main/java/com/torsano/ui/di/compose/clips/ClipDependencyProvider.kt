package com.torsano.ui.di.compose.clips

/** The graph of one clip list screen (ClipDependencies), remembered by rememberComponent. */
internal interface ClipDependencyProvider : ClipViewModelParams
