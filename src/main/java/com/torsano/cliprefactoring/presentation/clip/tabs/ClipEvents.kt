package com.torsano.cliprefactoring.presentation.clip.tabs

/** A clip event the tabs screen reports to its host through onClipStarted. */
internal sealed interface ClipEvents

/** The data that goes with a reported [ClipEvents]. */
internal class ClipsEventMetaData
