package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipModel

/** A clip event the tabs screen reports to its host through onClipStarted. */
internal sealed interface ClipEvents {
    /** The clip at index of the feed started playing. */
    data class Started(val clip: ClipModel, val index: Int) : ClipEvents
}

/** The data that goes with a reported [ClipEvents]. */
internal class ClipsEventMetaData
