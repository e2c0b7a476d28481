/*
 * Shows the search icon with its accessibility label as the content description, so screen readers
 * announce it as the search button.
 */
package com.torsano.cliprefactoring.presentation.clip.tabs

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torsano.R

@Composable
fun SearchIconContent() {
    Image(
        painter = painterResource(R.drawable.storyteller_ic_search),
        contentDescription = stringResource(R.string.storyteller_accessibility_searchBtn)
    )
}
