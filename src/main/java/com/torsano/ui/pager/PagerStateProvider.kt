package com.torsano.ui.pager

/**
 * The pager state of one data-source scope, shared by the pager activities of that scope
 * (ClipsComponent.pagerStateProvider).
 */
internal class PagerStateProvider
