/*
 * Pairs an optional identifier with a SourceConfig for a paused video.
 */
package com.torsano.ui.customviews

data class PausedVideo(val id: String?, val source: SourceConfig)
