/*
 * Draws the share button as a circle-backed icon and, when the count is zero or more, adds a bold
 * white count label with a plural spoken description. A ClickHandler that wraps the action's
 * callback is remembered once. A visibility flag is handed, together with that handler, to a
 * positioning callback, which is attached only when an action dispatcher is present. The handler's
 * visibility state decides whether a white border shows around the icon. A disposable effect built
 * from the dispatcher starts when this composable enters.
 */
package com.torsano.ui.pager.components.playerActions

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torsano.R
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.common.conditional
import com.torsano.ui.common.debounceClickable
import com.torsano.ui.common.icon
import com.torsano.ui.util.ActionDispatcherLocal
import com.torsano.ui.util.ClickHandler

@Composable
internal fun StorytellerShareAction(action: ShareAction) {

    val dispatcher = ActionDispatcherLocal.current
    // Starts false and is passed, along with the handler, to VisibilityChangeHandler.
    val isVisible = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Built once and kept across recompositions; it captures isVisible.value as read at that
    // moment, which is false.
    val playClickHandler = remember {
        ClickHandler({ action.onClick.invoke() }, isVisible.value)
    }

    // Keyed on Unit, so the effect is created on first composition and disposed only when this
    // composable leaves; ActionCaptionEffect supplies the effect result.
    DisposableEffect(Unit) { com.torsano.ui.pager.components.playerActions.ActionCaptionEffect(dispatcher) }

    Column(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .debounceClickable(action),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Modifier order matters: the circle is drawn behind the full square before the 8dp
        // padding insets the icon, so the background is larger than the glyph.
        action.icon.icon(
            modifier = Modifier
                .aspectRatio(1f)
                .drawBehind(ActionDrawCircleBackground.instance)
                .padding(8.dp)
                .conditional(dispatcher != null) {
                    // The border is white only while the handler reports visible, otherwise
                    // transparent; none of this applies when the dispatcher is null.
                    onGloballyPositioned(VisibilityChangeHandler(context, playClickHandler, isVisible)).border(
                        2.dp,
                        if (playClickHandler.isVisible.value) Color.White else Color.Transparent
                    )
                },
            contentDescription = stringResource(R.string.storyteller_accessibility_shareBtn)
        )

        // A count of zero still shows a label; only negative counts hide it.
        if (action.shareCount >= 0) {
            Text(
                text = AdIndexMapper.format(action.shareCount) ,
                fontSize = 14.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.semantics {
                    // Screen readers hear the plural form picked by the count, so 1 selects the
                    // singular text, while the visible text comes from AdIndexMapper.format.
                    contentDescription = context.resources.getQuantityString(
                        R.plurals.storyteller_share_count,
                        action.shareCount,
                        action.shareCount
                    )
                }
            )
        }
    }
}
