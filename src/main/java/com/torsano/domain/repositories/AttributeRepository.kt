package com.torsano.domain.repositories

/**
 * Source of the user's attributes that are sent along with content requests.
 */
internal interface AttributeRepository
