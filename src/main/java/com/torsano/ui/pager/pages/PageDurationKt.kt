/*
 * Uses the page's own duration, except that a zero-duration video page takes the argument; a zero
 * result becomes null.
 */
package com.torsano.ui.pager.pages

import com.torsano.domain.entities.pages.Page
import com.torsano.remote.dtos.PageType

fun Page.resolveDuration(duration: Long?): Long? =
    (if (type != PageType.VIDEO || this.duration != 0) this.duration.toLong() else duration)
        ?.takeIf { it != 0L }
