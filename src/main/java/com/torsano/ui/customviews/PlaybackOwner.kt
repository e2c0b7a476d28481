package com.torsano.ui.customviews

/**
 * A screen that may hold the shared story player. Only the current owner (or an Activity, which
 * overrides ownership) may release it.
 */
interface PlaybackOwner
