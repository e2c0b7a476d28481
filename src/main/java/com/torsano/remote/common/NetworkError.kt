package com.torsano.remote.common

/**
 * A fetch that brought nothing usable (e.g. a feed whose checksum did not change since the last
 * fetch); callers keep what they already have.
 */
class NetworkError(message: String) : Exception(message)
