/*
 * Reads the container id from the fragment's arguments on every call; Bundle.getInt gives 0 when
 * the key is absent.
 */
package com.torsano.ui.bottomsheet.instant

internal class ContainerIdArgument(private val fragment: InstantSheetFragment) : () -> Int {
    override fun invoke(): Int {
        val arguments = fragment.requireArguments()
        return arguments.getInt("containerId")
    }
}
