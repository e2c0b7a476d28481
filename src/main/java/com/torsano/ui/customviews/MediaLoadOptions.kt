package com.torsano.ui.customviews

/**
 * Extra information handed to [BasePlayer.loadMedia] with a load request.
 */
interface MediaLoadOptions
