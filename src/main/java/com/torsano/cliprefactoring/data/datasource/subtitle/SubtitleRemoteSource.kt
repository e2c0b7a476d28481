/*
 * Holds a SubtitleApi instance, exposed as a public property.
 */
package com.torsano.cliprefactoring.data.datasource.subtitle

import com.torsano.cliprefactoring.data.remote.api.SubtitleApi

internal class SubtitleRemoteSource(
    val api: SubtitleApi
)
