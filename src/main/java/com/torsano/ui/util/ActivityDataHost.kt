package com.torsano.ui.util

/**
 * A host (activity or sheet) that offers keyboard focus navigation; the controller is null while no
 * hardware keyboard is attached.
 */
internal interface ActivityDataHost {
    fun getOverlayController(): ActionDispatcher?
}
