package com.torsano.data

/**
 * The scope key of a data source (a list, a search, the single-story players), as the scope
 * registry keys its components.
 */
typealias DataScope = SearchInputHolder
