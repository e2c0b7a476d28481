package com.torsano.ui.di.datasource

/**
 * The component of one data-source scope (a list, a search, the single-story players), as the
 * scope registry hands it out; ClipsComponent is the implementation.
 */
interface DataSourceComponent
