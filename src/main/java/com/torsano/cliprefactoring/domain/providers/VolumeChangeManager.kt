package com.torsano.cliprefactoring.domain.providers

/** Tells [listener] of device volume changes while the clips player is open. */
internal class VolumeChangeManager {
    var listener: ((Int) -> Unit)? = null
}
