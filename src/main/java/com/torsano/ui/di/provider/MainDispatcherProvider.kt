package com.torsano.ui.di.provider

/**
 * Stands for the main-thread dispatcher a data-source scope's clip repository is built with; the
 * SDK component provides one for every scope.
 */
internal class MainDispatcherProvider
