package com.torsano.ui.bottomsheet

/** Held by the clip tabs for the web sheets their actions open. */
internal class WebViewPreloader
