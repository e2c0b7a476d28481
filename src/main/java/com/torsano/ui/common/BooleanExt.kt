package com.torsano.ui.common

/** A missing value counts as false. */
fun Boolean?.orFalse(): Boolean = this ?: false
