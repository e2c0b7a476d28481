package com.torsano.ui.di

/**
 * The ad session of one data-source scope; ScopeManager makes one for each ClipsComponent.
 */
class AdSessionIdProvider
