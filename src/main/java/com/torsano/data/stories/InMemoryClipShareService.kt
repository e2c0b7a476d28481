package com.torsano.data.stories

/**
 * The user's clip shares, kept in memory.
 */
internal class InMemoryClipShareService
