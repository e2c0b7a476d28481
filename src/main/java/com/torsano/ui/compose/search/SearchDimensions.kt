package com.torsano.ui.compose.search

import androidx.compose.ui.unit.dp

/** Height of the search bar; its back and filter buttons are squares of this size. */
internal val searchToolbarHeight = 48.dp

/** Space above a heading of the search results. */
internal val searchTextPaddingTop = 16.dp

/** Height of the row of stories found (the stories row for search is this tall). */
internal val searchStoryHeight = 105.dp
