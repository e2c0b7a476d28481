package com.torsano.cliprefactoring.data.cache

/**
 * The same clip memory storage, under the name the clip use cases cast to.
 */
internal typealias ClipMemoryCache = ClipCache
