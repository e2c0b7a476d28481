/*
 * Shows an instant sheet as a Material 3 modal bottom sheet that follows a view model's UI state.
 * InstantSheetContent builds the component and view model, starts a load once, and collects
 * uiState. Its effects show or hide the sheet as that state changes and record which height the
 * user reached. SheetContent chooses the body for the current state. Both the close button and the
 * system dismiss request report the recorded height to onDismissed before they call the caller's
 * onDismiss.
 */
package com.torsano.ui.bottomsheet.instant

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsIgnoringVisibility
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torsano.domain.entities.OpenedReason
import com.torsano.ui.bottomsheet.BottomSheetContent
import com.torsano.ui.bottomsheet.CustomBottomSheetHandle
import com.torsano.ui.bottomsheet.BottomSheetHeight
import com.torsano.ui.bottomsheet.BottomSheetLoadingContent
import com.torsano.ui.bottomsheet.BottomSheetWebViewContent
import com.torsano.ui.bottomsheet.StatusBarIconsFixEffect
import com.torsano.ui.bottomsheet.WebViewCallbacks
import com.torsano.ui.bottomsheet.WebViewContainer
import com.torsano.ui.bottomsheet.sheetCornerRadius
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.di.InstantSheetComponentImpl
import com.torsano.ui.di.compose.instantsheet.InstantSheetComponent
import com.torsano.ui.di.compose.rememberComponent
import kotlinx.coroutines.launch

/**
 * Paints a black or white background by theme and centres one body on it; any state other than the
 * three handled ones draws only the background. The loader and the web view get onClose, which
 * animates the sheet away first, while ContentState gets onDismiss, which the caller maps to
 * viewModel.hide.
 */
@Composable
private fun SheetContent(
    modifier: Modifier,
    state: InstantSheetState,
    isDarkTheme: Boolean,
    onDismiss: () -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(if (isDarkTheme) Color.Black else Color.White),
        contentAlignment = Alignment.Center
    ) {
        when (val currentState = state) {
            is LoadingState -> BottomSheetLoadingContent(
                modifier = Modifier,
                sheetHeight = BottomSheetHeight.HALF,
                onDismiss = onClose
            )
            is ContentState -> BottomSheetContent(
                modifier = Modifier,
                bottomSheetHeight = BottomSheetHeight.HALF,
                isDarkTheme = isDarkTheme,
                dismissAction = onDismiss
            )
            is SuccessState -> {
                // The web view is created once and kept across recompositions
                val webView = remember {
                    // Because this remember has no keys, the web view is built from the URL of the
                    // first SuccessState seen and is rebuilt only after this branch leaves
                    // composition and comes back.
                    WebViewContainer.createWebView(
                        context,
                        currentState.model.url,
                        null,
                        object : WebViewCallbacks {
                            // With false for every request and empty error and page-load handlers,
                            // no navigation or load event is acted on here.
                            override fun onShouldOverride(request: WebResourceRequest?): Boolean {
                                return false
                            }
                            override fun onReceivedError(request: WebResourceRequest?) {}
                            override fun onPageLoaded(view: WebView, loadedUrl: String) {}
                        }
                    )
                }
                BottomSheetWebViewContent(
                    modifier = Modifier,
                    webView = webView,
                    onDismiss = onClose
                )
            }

            else -> {}
        }
    }
}

/**
 * onDismiss is the caller's teardown. It runs after either close path, and it also runs when the
 * UI state leaves the three displayable states.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun InstantSheetContent(
    modifier: Modifier,
    sheetId: String,
    openedReason: OpenedReason,
    analyticsContext: Map<String, Any>?,
    onDismiss: () -> Unit
) {
    // The SDK's component must be a StorytellerComponent, or this cast throws ClassCastException.
    val component: InstantSheetComponent = rememberComponent {
        InstantSheetComponentImpl(
            StorytellerComponents.getStorytellerComponent() as StorytellerComponent,
            analyticsContext
        )
    }
    // viewModel() reuses an existing instance for the store owner, so the factory, and the
    // component it holds, is used only when the view model is first created.
    val viewModel: InstantSheetViewModel = viewModel(factory = InstantSheetViewModelFactory(component))
    val isDarkTheme = isSystemInDarkTheme()
    val scope = rememberCoroutineScope()
    // Holds the last visible value the sheet settled on. It is saved across recreation, starts as
    // Hidden and is never set back to Hidden.
    val hidden = rememberSaveable { mutableStateOf(SheetValue.Hidden) }
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Not saved across recreation: it restarts at HALF, becomes FULL only when a FULL-height
    // success sheet settles expanded, and goes back to HALF on every partial settle.
    var height by remember { mutableStateOf(BottomSheetHeight.HALF) }
    // A full-height sheet that was expanded may not settle back to the partially expanded state
    val confirmValueChange = remember(state, hidden) {
        { newValue: SheetValue ->
            val currentState = state.value
            // Refuses only one move. Take a FULL-height SuccessState whose sheet last settled
            // Expanded: a drag to PartiallyExpanded returns false and the sheet stays expanded.
            // The same drag on a HALF-height model returns true. A move to Hidden is still
            // allowed.
            currentState !is SuccessState || currentState.model.sheetHeight != BottomSheetHeight.FULL || newValue != SheetValue.PartiallyExpanded || hidden.value != SheetValue.Expanded
        }
    }
    // skipPartiallyExpanded = false keeps the half-height anchor, so the sheet can rest there.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false, confirmValueChange = confirmValueChange)

    // Re-runs on every UI state change: the three displayable states show the sheet, and any other
    // state hides it and removes the sheet's fragment.
    LaunchedEffect(state.value) {
        val currentState = state.value
        if (currentState is ContentState || currentState is LoadingState || currentState is SuccessState) {
            sheetState.show()
        } else {
            // This path calls onDismiss without onDismissed, so no height is reported when the
            // state itself closes the sheet.
            sheetState.hide()
            onDismiss()
        }
    }

    // Runs each time the sheet settles on a new value. Hidden changes nothing, so the last visible
    // value and the last height remain for the dismiss callbacks.
    LaunchedEffect(sheetState.currentValue) {
        when (sheetState.currentValue) {
            SheetValue.Hidden -> {}
            SheetValue.PartiallyExpanded -> {
                hidden.value = SheetValue.PartiallyExpanded
                height = BottomSheetHeight.HALF
            }
            SheetValue.Expanded -> {
                hidden.value = SheetValue.Expanded
                val currentState = state.value
                // Expanding a HALF-height or non-success sheet leaves height unchanged.
                if (currentState is SuccessState && currentState.model.sheetHeight == BottomSheetHeight.FULL) {
                    height = BottomSheetHeight.FULL
                }
            }
        }
    }

    // Keyed on Unit, so the load starts once per entry into composition and does not rerun on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load(sheetId, openedReason)
    }


    ModalBottomSheet(
        onDismissRequest = {
            viewModel.onDismissed(height)
            onDismiss()
        },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(sheetCornerRadius),
        dragHandle = { CustomBottomSheetHandle(isDarkTheme) },
        contentWindowInsets = { WindowInsets.statusBarsIgnoringVisibility },
        content = {
            StatusBarIconsFixEffect(sheetState = sheetState)
            SheetContent(
                modifier = Modifier,
                state = state.value,
                isDarkTheme = isDarkTheme,
                onDismiss = { viewModel.hide(sheetId, openedReason) },
                onClose = {
                    scope.launch {
                        // hide() suspends until the slide-out ends, so the height is reported and
                        // onDismiss runs only after the sheet is off screen.
                        sheetState.hide()
                        viewModel.onDismissed(height)
                        onDismiss()
                    }
                }
            )
        }
    )
}
