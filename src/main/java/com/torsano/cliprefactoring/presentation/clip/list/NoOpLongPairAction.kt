/*
 * Callback for a clip id and a snap index that ignores both values.
 */
package com.torsano.cliprefactoring.presentation.clip.list

internal val NoOpLongPairAction: (clipId: Long, snapIndex: Long) -> Unit = { _, _ -> }
