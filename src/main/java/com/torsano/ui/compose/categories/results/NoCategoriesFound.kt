/*
 * Draws an empty-state message for the categories screen: a centred column with a "no content
 * found" image above a bold 22sp label in the caller's colour. Because it extends BoxScope, it can
 * call align on the enclosing Box, so it only compiles inside a Box. The image description and the
 * label use the same string resource.
 */
package com.torsano.ui.compose.categories.results

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torsano.R

@Composable
fun BoxScope.NoCategoriesFound(
    color: Color
) {
    // fillMaxWidth spans the Box. wrapContentSize(Center) then sizes the column to its content and
    // centres it horizontally, and align(Center) also centres it vertically in the parent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.Center)
            .align(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.storyteller_ic_no_content_found),
            contentDescription = stringResource(R.string.storyteller_no_content_found),
            modifier = Modifier.wrapContentSize()
        )

        // Fixed 12dp gap between the illustration and the label.
        Spacer(Modifier.height(12.dp))

        Text(
            text = stringResource(R.string.storyteller_no_content_found),
            color = color,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
