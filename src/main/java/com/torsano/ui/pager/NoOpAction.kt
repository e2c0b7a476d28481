/*
 * Shared empty callback for places that need an action doing nothing.
 */
package com.torsano.ui.pager

val NoOpAction: () -> Unit = {}
