package com.torsano.domain.entities

/**
 * Something the SDK reports to its analytics: a user activity or a tracking pixel.
 */
interface Trackable
