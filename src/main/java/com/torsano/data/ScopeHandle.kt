package com.torsano.data

/**
 * The scope handle under the name its Kotlin users give it; the scope registry takes it as [Logger2].
 */
typealias ScopeHandle = Logger2
