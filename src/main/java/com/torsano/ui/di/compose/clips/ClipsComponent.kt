package com.torsano.ui.di.compose.clips

/**
 * The graph of one clips list (ClipsComponentImpl), remembered per list by rememberComponent.
 */
internal interface ClipsComponent
