package com.torsano.ui.di.datasource

/**
 * Builds the component of a data-source scope; ClipsComponentBuilder is the implementation.
 */
interface ComponentBuilder
