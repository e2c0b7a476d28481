package com.torsano.ui.common

/** A clip duration in seconds as milliseconds; a missing duration stays null. */
fun durationToMillis(seconds: Int?): Long? = seconds?.let { it * 1000L }
