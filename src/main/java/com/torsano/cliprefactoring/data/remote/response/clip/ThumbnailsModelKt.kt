/*
 * Gives nullable thumbnails a non-null fallback.
 */
package com.torsano.cliprefactoring.data.remote.response.clip

/**
 * A null receiver yields a new empty instance.
 */
internal fun ThumbnailsModel?.orEmpty() = this ?: ThumbnailsModel.empty()
