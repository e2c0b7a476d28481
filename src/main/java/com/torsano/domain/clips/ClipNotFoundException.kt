/*
 * Unchecked exception whose message carries the id of the clip that was not found.
 */
package com.torsano.domain.clips

internal class ClipNotFoundException(id: String): RuntimeException("Clip with id $id not found")
