/*
 * Declares a ClipsPort implementation that is built from a UserCategoryStore and adds no members
 * of its own.
 */
package com.torsano.data.clips

import com.torsano.data.clips.ports.ClipsPort
import com.torsano.device.userattibutes.UserCategoryStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ClipsRepository(
    followingsPrefsDataStore: UserCategoryStore
) : ClipsPort {
    init {
        MutableStateFlow(null).asStateFlow()
    }
}
