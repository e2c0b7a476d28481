/*
 * Shows a modal bottom sheet for a URL, with a custom drag handle, a loading spinner, an error
 * view with retry, and a host for a WebView the caller supplies. StorytellerBottomSheet follows
 * the sheet state to keep the last known height and reports it through onDismiss, both when the
 * platform asks to dismiss and when the content hides the sheet. The private BottomSheetContent
 * gets a state flow for the URL and picks the loading view or the error view from its value.
 * StatusBarIconsFixEffect runs inside the sheet's dialog window to reapply the status bar icon
 * style it first saw. BottomSheetWebViewContent hosts the caller's WebView and sends back presses
 * to its history before dismissing.
 */
package com.torsano.ui.bottomsheet

import android.webkit.WebView
import com.torsano.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Used for both the sheet shape and the top corners of the handle area, so the handle's background
 * lines up with the sheet's rounded edge.
 */
internal val sheetCornerRadius = 8.dp
private val handleAreaHeight = 30.dp
private val handleWidth = 32.dp
private val handleHeight = 4.dp
private val handleCornerRadius = 2.dp
/**
 * Pushes the spinner and the error title down when the sheet is at HALF, because the content is
 * top-aligned at that height and would otherwise sit against the handle.
 */
private val loadingTopPadding = 120.dp

internal val handleColorLightTheme = Color(0xB21A1A1A)
internal val handleColorDarkTheme = Color(0xB2ffffff)
private val progressColor = Color(0xFF1C62EB)

/**
 * Colors of the small handle bar, picked by theme in CustomBottomSheetHandle.
 */
private val handleColorOnDark = Color(0xFFFFFFFF)
private val handleColorOnLight = Color(0x4D3C3C43)

/**
 * A Hidden sheet maps to null, so callers get no height once the sheet is gone.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun SheetState.toBottomSheetHeight(): BottomSheetHeight? = when (currentValue) {
    SheetValue.Hidden -> null
    SheetValue.Expanded -> BottomSheetHeight.FULL
    SheetValue.PartiallyExpanded -> BottomSheetHeight.HALF
}

/**
 * sheetHeight may be null. The content then uses the tracked height, or HALF if there is none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("duplicates")
@Composable
internal fun StorytellerBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    url: String,
    sheetHeight: BottomSheetHeight?,
    onLoadingStateListener: (String) -> StateFlow<BottomSheetUiState>,
    onDismiss: (BottomSheetHeight?) -> Unit,
    onRetryClick: (String) -> Unit,
) {
    val isDarkTheme = isSystemInDarkTheme()

    val coroutineScope = rememberCoroutineScope()

    // Last known sheet height, starting from the initially requested one
    var result: BottomSheetHeight? by remember { mutableStateOf(sheetHeight) }

    // Runs again each time the sheet settles in a new value. Example: requested HALF, the user
    // expands, so result becomes FULL, and when the sheet is later hidden the else branch sets it
    // back to HALF. When FULL was requested and the sheet is hidden, result becomes HALF instead.
    LaunchedEffect(sheetState.currentValue) {
        when {
            sheetState.currentValue == SheetValue.Expanded ->
                result = BottomSheetHeight.FULL

            sheetState.currentValue == SheetValue.Hidden && sheetHeight == BottomSheetHeight.FULL ->
                result = BottomSheetHeight.HALF

            else -> result = sheetHeight
        }
    }

    // onDismissRequest reports result as the effect last set it, which can lag behind a value
    // change that is still in flight.
    ModalBottomSheet(
        modifier = modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(sheetCornerRadius),
        contentWindowInsets = { StatusBarInsetsProvider.instance() },
        onDismissRequest = {
            onDismiss(result)
        },
        dragHandle = {
            CustomBottomSheetHandle(isDarkTheme)
        }
    ) {
        // Placed inside the sheet content so that LocalView resolves to the sheet's own dialog
        // view and not the host activity's view.
        StatusBarIconsFixEffect(sheetState)
        // A requested height takes priority over the tracked one. Example: sheetHeight null and
        // the sheet expanded gives result FULL, so the loading and error views are centered.
        BottomSheetContent(
            isDarkTheme = isDarkTheme,
            onLoadingStateListener = onLoadingStateListener,
            sheetHeight = sheetHeight ?: result ?: BottomSheetHeight.HALF,
            url = url,
            onRetryClick = onRetryClick,
            bottomSheetDismiss = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion fires once the hide coroutine finishes, including when it
                    // is cancelled, so onDismiss is called even if the animation is cut short.
                    onDismiss(result)
                }
            },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StatusBarIconsFixEffect(sheetState: SheetState) {
    // The dialog window is only found when this view's parent provides one. Otherwise window is
    // null and no effect runs.
    val view = LocalView.current
    // Status bar icon appearance before the sheet changed it
    var initialLightStatusBars: Boolean? by remember { mutableStateOf<Boolean?>(null) }
    val window = (view.parent as? DialogWindowProvider)?.window

    if (window != null) {
        DisposableEffect(sheetState.isVisible) {
            val insetsController = WindowCompat.getInsetsController(window, view)
            // The remembered value is captured only the first time, so later runs reapply the
            // original appearance and not a value the sheet may have changed.
            if (initialLightStatusBars == null) {
                initialLightStatusBars = insetsController.isAppearanceLightStatusBars
            }
            // Reapplied each time the sheet becomes visible. Nothing is restored on hide or
            // dispose, because onDispose is empty.
            if (sheetState.isVisible) {
                insetsController.isAppearanceLightStatusBars = initialLightStatusBars == true
            }
            onDispose { }
        }
    }
}

@Composable
internal fun CustomBottomSheetHandle(isDarkTheme: Boolean) {
    // A 30 dp full-width strip with the content's background and rounded top corners, holding a
    // centered 32 by 4 dp bar.
    Box(
        modifier = Modifier
            .height(handleAreaHeight)
            .fillMaxWidth()
            .background(
                color = if (isDarkTheme) Color.Black else Color.White,
                shape = RoundedCornerShape(
                    topStart = sheetCornerRadius,
                    topEnd = sheetCornerRadius
                )
            )
    ) {
        Box(
            modifier = Modifier
                .width(handleWidth)
                .height(handleHeight)
                .align(Alignment.Center)
                .background(
                    color = if (isDarkTheme) handleColorOnDark else handleColorOnLight,
                    shape = RoundedCornerShape(handleCornerRadius)
                )
        )
    }
}

@Composable
private fun BottomSheetContent(
    isDarkTheme: Boolean,
    onLoadingStateListener: (String) -> StateFlow<BottomSheetUiState>,
    sheetHeight: BottomSheetHeight,
    url: String,
    onRetryClick: (String) -> Unit,
    bottomSheetDismiss: () -> Unit,
) {
    // The listener is called with the URL on every recomposition of this function, and its flow is
    // collected only while the lifecycle is at least STARTED.
    val state = onLoadingStateListener(url).collectAsStateWithLifecycle()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = if (isDarkTheme) Color.Black else Color.White),
        contentAlignment = Alignment.Center
    ) {
        // Loaded and null draw nothing here, so only the themed background box shows.
        when (state.value) {
            is BottomSheetUiState.Loading -> {
                BottomSheetLoadingContent(
                    sheetHeight = sheetHeight,
                    onDismiss = bottomSheetDismiss
                )
            }

            is BottomSheetUiState.Error -> {
                ErrorContent(
                    sheetHeight = sheetHeight,
                    isDarkTheme = isDarkTheme,
                    onRetryClick = {
                        onRetryClick(url)
                    }
                )
            }

            is BottomSheetUiState.Loaded -> Unit
            null -> Unit
        }
    }
}

/**
 * A sheet without web content: only the background, which back dismisses. The sheet's height
 * does not change what is drawn.
 */
@Composable
internal fun BottomSheetContent(
    modifier: Modifier = Modifier,
    bottomSheetHeight: BottomSheetHeight,
    isDarkTheme: Boolean,
    dismissAction: () -> Unit,
) {
    // Back calls dismissAction directly, with no other handling.
    BackHandler(onBack = { dismissAction() })
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = if (isDarkTheme) Color.Black else Color.White),
    )
}

/**
 * The sheet's page failed to load: a title, a description and a button that loads it again.
 */
@Composable
private fun ErrorContent(
    sheetHeight: BottomSheetHeight,
    isDarkTheme: Boolean,
    onRetryClick: () -> Unit,
) {
    val textColor = if (isDarkTheme) Color.White else Color.Black
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = if (sheetHeight == BottomSheetHeight.HALF) Arrangement.Top else Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.storyteller_bottom_sheet_error_title),
            modifier = Modifier.padding(top = if (sheetHeight == BottomSheetHeight.HALF) loadingTopPadding else 0.dp),
            color = textColor,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.storyteller_bottom_sheet_error_description),
            modifier = Modifier.padding(top = 8.dp),
            color = textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
        TextButton(onClick = onRetryClick, modifier = Modifier.padding(top = 16.dp)) {
            // The retry text uses the same blue as the progress indicator.
            Text(text = stringResource(R.string.storyteller_bottom_sheet_error_btn_text), color = progressColor)
        }
    }
}

@Composable
internal fun BottomSheetLoadingContent(
    modifier: Modifier = Modifier,
    sheetHeight: BottomSheetHeight,
    onDismiss: () -> Unit,
) {
    // Back while loading dismisses the sheet. From StorytellerBottomSheet this hides it first,
    // then reports the height.
    BackHandler(onBack = { onDismiss() })
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = if (sheetHeight ==
            BottomSheetHeight.HALF
        ) Alignment.TopCenter else Alignment.Center,
    ) {
        // In previews, a fixed progress of 0.7 gives a static frame. At runtime the indicator is
        // indeterminate.
        if (LocalInspectionMode.current) {
            CircularProgressIndicator(
                progress = { 0.7f },
                modifier = Modifier.padding(top = if (sheetHeight == BottomSheetHeight.HALF) loadingTopPadding else 0.dp),
                color = progressColor,
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.padding(top = if (sheetHeight == BottomSheetHeight.HALF) loadingTopPadding else 0.dp),
                color = progressColor,
            )
        }
    }
}

@Composable
internal fun BottomSheetWebViewContent(
    modifier: Modifier = Modifier,
    webView: WebView,
    onDismiss: () -> Unit,
) {
    // Previews get a yellow placeholder with a label, because a live WebView cannot be shown
    // there.
    if (LocalInspectionMode.current) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Yellow),
        ) {
            Text(
                text = "StorytellerBottomSheet WebView content",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(
                        top = 20.dp,
                    ),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        // Back first walks the WebView's history. Only when there is no page to go back to does it
        // dismiss.
        BackHandler(onBack = {
            if (webView.canGoBack()) webView.goBack() else onDismiss()
        })
        // The factory returns the caller's own WebView instance rather than making a new one, so
        // its state and history belong to the caller.
        AndroidView(
            factory = {
                webView
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
