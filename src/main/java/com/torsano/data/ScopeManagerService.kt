package com.torsano.data

/**
 * The scope registry under the name the graph's factory gives it.
 */
typealias ScopeManagerService = ScopeContainerRegistry
