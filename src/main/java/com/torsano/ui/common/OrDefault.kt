package com.torsano.ui.common

/** A missing value counts as false. */
fun Boolean?.orDefault(): Boolean = this ?: false

/** A missing value counts as zero. */
fun Int?.orDefault(): Int = this ?: 0
