package com.torsano.ui.customviews

/**
 * Extra information handed to [BasePlayer.prepare] with a prepare request.
 */
interface SourceConfig
