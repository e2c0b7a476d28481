package com.torsano.data.preloading

/**
 * Owner of preload requests (a page, a clip list, a preload handle). The preload services keep the
 * requests of each owner under it, so that all of them can be cancelled together.
 */
interface PreFetchable
