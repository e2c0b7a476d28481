/*
 * Wraps a single StyledThemeResolver and adds no behaviour of its own.
 */
package com.torsano.ui.pager.pages.pollui

import com.torsano.ui.StyledThemeResolver

class PollThemeHolder(
    val themeHolder: StyledThemeResolver
)
