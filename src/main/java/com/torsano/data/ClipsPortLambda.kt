/*
 * On each call, takes the ClipsComponent from the data source's componentProvider and returns its
 * clipDataStore as a ClipsRepository; other types throw ClassCastException.
 */
package com.torsano.data

import com.torsano.domain.clips.ports.ClipsRepository
import com.torsano.ui.di.ClipsComponent

internal class ClipsPortLambda(private val receiver: SingleStoryDataSource) : () -> ClipsRepository {
    override fun invoke(): ClipsRepository {
        val componentProvider = receiver.componentProvider
        val component = (componentProvider.value as ClipsComponent)
        return component.clipDataStore.get() as ClipsRepository
    }
}
