package com.torsano.domain.usecases.attributes

/**
 * Turns the user's attributes into the query map sent with content requests; no attributes give
 * an empty map.
 */
internal object AttributeMapConverter {
    fun convert(attributes: Map<String, String>?): Map<String, String> = attributes.orEmpty()
}
