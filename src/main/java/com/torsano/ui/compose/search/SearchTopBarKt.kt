/*
 * Renders the search toolbar: a back button, a text field with a search icon, a placeholder and a
 * clear button, and a trailing action that is either a search label or a filters icon. Typing
 * flows out through searchEventCallback as SearchAction values, while the caller's searchUiState
 * and the handler's event flows flow back in to rewrite the field, move focus or hide the
 * keyboard. The field keeps its own TextFieldValue so the cursor and selection survive
 * recomposition, and it is overwritten only when incoming text differs from what it holds. Focus
 * flags for the back and action boxes decide whether each draws a tinted border.
 */
package com.torsano.ui.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import coil.compose.rememberAsyncImagePainter
import com.torsano.R
import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource
import com.torsano.domain.entities.theme.builders.ThemeBuilder.StorytellerResource.StorytellerFont
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.ui.common.ConditionalModifier
import com.torsano.ui.common.debounceClickable
import com.torsano.ui.compose.getFontFamily
import com.torsano.ui.search.DragUpdateHandler
import com.torsano.cliprefactoring.presentation.clip.followablecategory.DarkThemeColors
import com.torsano.cliprefactoring.presentation.clip.followablecategory.LightThemeColors
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Takes state from searchUiState and sends every user action through searchEventCallback;
 * searchViewModel supplies the keyboard, clear and search-term event flows plus searchTextFlow.
 */
@Composable
fun SearchTopBar(
    modifier: Modifier = Modifier,
    theme: UiTheme.Theme,
    searchViewModel: DragUpdateHandler,
    searchUiState: SearchUiState,
    searchEventCallback: (SearchAction) -> Unit
) {
    // One requester shared by the first-show auto focus, the searchTermEvent collector and the
    // text field it is attached to.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    val view = LocalView.current
    // Local copy of the text plus cursor; plain remember, so it is rebuilt empty after recreation
    // and refilled from searchUiState.searchText by the effect below.
    var textFieldState by remember {
        mutableStateOf(TextFieldValue("", selection = TextRange.Zero))
    }
    // Focus flags written by onFocusChanged on the back and action boxes; each one only switches
    // that box's border on or off.
    var isBarFocused by remember { mutableStateOf(false) }
    var isActionButtonFocused by remember { mutableStateOf(false) }
    // Held in rememberSaveable so the flag survives recreation, and the field is auto-focused only
    // the first time the bar appears, not again after a configuration change.
    val isInitialFocusRequested =
        rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the bar enters composition; the saved flag then
    // blocks a repeat request.
    LaunchedEffect(Unit) {
        if (!isInitialFocusRequested.value) {
            focusRequester.requestFocus() // Automatically focus the search box when search is first displayed
            isInitialFocusRequested.value = true
        }
    }
    // Collect side effects from the ViewModel.
    LaunchedEffect(Unit) {
        // The collectors run in the remembered composition scope rather than the effect's own
        // scope, and they are cancelled when the bar leaves composition.
        coroutineScope.launch {
            searchViewModel.hideKeyboardEvent.collect {
                // Focus is cleared first so the field gives up focus, then the IME is hidden
                // through the window insets controller; the controller can be null, in which case
                // only the focus is cleared.
                focusManager.clearFocus()
                val windowInsetsController = ViewCompat.getWindowInsetsController(view)
                windowInsetsController?.hide(WindowInsetsCompat.Type.ime())
            }
        }
        coroutineScope.launch {
            searchViewModel.clearSearchEvent.collect {
                // Only resets the handler's text flow to empty; the visible field follows later,
                // when the new text reaches searchUiState.searchText and the sync effect below
                // runs.
                searchViewModel.searchTextFlow.update { "" }
            }
        }
        coroutineScope.launch {
            searchViewModel.searchTermEvent.collect { searchTerm ->
                focusRequester.requestFocus()
                // Puts the term in the field with the caret at its end, e.g. "dogs" gives
                // selection TextRange(4); no SearchTextChanged is sent for this text.
                textFieldState =
                    TextFieldValue(searchTerm).copy(selection = TextRange(searchTerm.length))
            }
        }
    }

    // Update the text field state when the search text changes from external events
    LaunchedEffect(searchUiState.searchText) {
        // The guard keeps the user's cursor: when the state only echoes text the field already
        // holds, nothing is replaced; when it differs, e.g. "cat" cleared to "", the field is
        // rebuilt with the caret at the end.
        if (searchUiState.searchText != textFieldState.text) {
            textFieldState =
                TextFieldValue(searchUiState.searchText).copy(selection = TextRange(searchUiState.searchText.length))
        }
    }
    // Placeholder colour, taken from the white palette on a dark theme and from the black palette
    // on a light one.
    val tertiaryColor =
        theme.colors.let { colorPalette -> if (theme.isDark()) colorPalette.white.tertiary else colorPalette.black.tertiary }
    // Tint for the typed text, the cursor and the trailing action, chosen by theme darkness.
    val searchIconColor =
        if (theme.isDark()) DarkThemeColors.tint(theme) else LightThemeColors.tint(theme)

    val backButton = theme.search.backIcon
    // A packaged drawable is painted directly; a file URL is loaded by Coil, which paints the
    // chevron drawable if loading fails or the URL is null.
    val backButtonPainter = when (backButton) {
        is StorytellerResource.StorytellerDrawable.DrawableResource -> painterResource(backButton.drawable)
        is StorytellerResource.StorytellerDrawable.DrawableFile -> rememberAsyncImagePainter (
            model = backButton.url,
            error = painterResource(R.drawable.storyteller_ic_new_chevron_left),
            fallback = painterResource(R.drawable.storyteller_ic_new_chevron_left)
        )
    }
    val address = theme.font
    val mediumFontFamily = address.getFontFamily(StorytellerFont.StorytellerFontWeight.REGULAR)
    // While a keyboard action is loading or the field is empty, the IME shows no action key;
    // otherwise it shows Search. Both variants use the Password keyboard type with autocorrect
    // off.
    val keyboardOptions = if (searchUiState.isKeyboardActionLoading || textFieldState.text.isEmpty()) {
        KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password, autoCorrectEnabled = false, imeAction = ImeAction.None)
    } else {
        KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password, autoCorrectEnabled = false, imeAction = ImeAction.Search)
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    // While loading, the default actions are used, so the IME search key does nothing; otherwise
    // it hides the keyboard, drops focus and triggers the search with the current noSearchResults
    // flag.
    val keyActions = if (searchUiState.isKeyboardActionLoading) KeyboardActions.Default else KeyboardActions(onSearch = {
        keyboardController?.hide()
        focusManager.clearFocus()
        searchEventCallback(SearchAction.OnSearchTriggered(searchUiState.noSearchResults))
    })
    Row (
        modifier = modifier
            .height(searchToolbarHeight)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 4.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // back button
        Box (
            modifier = Modifier
                .size(searchToolbarHeight)
                .onFocusChanged { focusState -> isBarFocused = focusState.isFocused }
                .let {
                    // The border is added only while the back box holds focus, so an unfocused
                    // button draws no frame.
                    ConditionalModifier.conditional(
                        it, isBarFocused
                    ) {
                        border(
                            2.dp,
                            Color(if (theme.isDark()) DarkThemeColors.tint(theme) else LightThemeColors.tint(theme)),
                        )
                    }
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { searchEventCallback(SearchAction.BackButton) },
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                painter = backButtonPainter,
                contentDescription = stringResource(id = R.string.storyteller_accessibility_backBtn),
                tint = Color(theme.getBackIconTint(
                    context = view.context
                )),
            )
        }
        Spacer(Modifier.width(8.dp))
        val context = LocalContext.current
        // weight(1f) makes the rounded search pill take all the width left between the back button
        // and the trailing action.
        Box(
            Modifier
                .height(40.dp)
                .weight(1f)
                .background(
                    colorResource(
                        if (theme.isDark())
                            R.color.storyteller_search_background_dark
                        else
                            R.color.storyteller_search_background_light
                    ), RoundedCornerShape(4.dp)
                )
                .focusable(false),
            contentAlignment = Alignment.Center,
        ) {

            Row(
                modifier = Modifier.focusable(false),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.storyteller_ic_search_small),
                    contentDescription = stringResource(id = R.string.storyteller_accessibility_searchBtn),
                    modifier = Modifier
                        .semantics { }
                        .padding(start = 8.dp)
                        .size(20.dp).focusable(false),
                    tint = Color(theme.getSearchIconColor(view.context)),
                )

                // Focus changes of the field are forwarded as OnFocusChanged events; the
                // focusRequester modifier makes this field the target of every focus request
                // above.
                BasicTextField(
                    modifier = Modifier
                        .weight(1f)
                        .onFocusChanged { state ->
                            searchEventCallback(
                                SearchAction.OnFocusChanged(
                                    state.isFocused
                                )
                            )
                        }
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .padding(horizontal = 2.dp)
                        .background(Color.Transparent)
                        .semantics {
                            stateDescription = "Search field"
                            contentDescription =
                                context.resources.getString(R.string.storyteller_accessibility_searchBox)
                        },
                    value = textFieldState,
                    onValueChange = {
                        var capped = it

                        if (it.text.length > 32) {
                            // Text is cut to its first 32 characters, so pasting 40 characters
                            // keeps 32, and the callback only ever receives the capped text.
                            capped = it.copy(text = it.text.take(32))
                        }
                        textFieldState = capped
                        searchEventCallback(SearchAction.SearchTextChanged(capped.text))
                    },
                    textStyle = TextStyle.Default.copy(
                        color = Color(searchIconColor),
                        fontSize = 18.sp,
                        textAlign = TextAlign.Start,
                        fontFamily = mediumFontFamily
                    ),
                    singleLine = true,
                    keyboardActions = keyActions,
                    keyboardOptions = keyboardOptions,
                    cursorBrush = SolidColor(Color(searchIconColor)),
                    decorationBox = { innerTextField ->
                        if (textFieldState.text.isEmpty()) {
                            Text(
                                text = stringResource(id = R.string.storyteller_search_search),
                                style = LocalTextStyle.current.copy(
                                    color = Color(tertiaryColor),
                                    fontSize = 18.sp,
                                    fontFamily = mediumFontFamily
                                ),
                                color = Color(tertiaryColor)
                            )
                        }
                        innerTextField()
                    }
                )
                // After ClearClick is sent, the keyboard is shown again so the user can keep
                // typing into the emptied field.
                if (searchUiState.clearButtonVisibility) {
                    IconButton(modifier = Modifier
                        .padding(end = 8.dp)
                        .size(20.dp),
                        onClick = {
                            searchEventCallback(SearchAction.ClearClick)
                            keyboardController?.show()
                        }) {
                        Icon(
                            painter = painterResource(id = R.drawable.storyteller_ic_clear_small),
                            contentDescription = stringResource(id = R.string.storyteller_accessibility_clearBtn),
                            tint = Color(theme.getSearchIconColor(view.context)),
                        )
                    }
                }
            }
        }
        // One interaction source shared by whichever trailing element is shown, the search label
        // or the filters icon.
        val actionInteractionSource = remember { MutableInteractionSource() }
        // Click handler of the trailing search or filters button, set below depending on the state
        var actionClick: (() -> Unit)? by remember { mutableStateOf(null) }
        Box(
            modifier = Modifier
                .debounceClickable { actionClick?.invoke() }
                .onFocusChanged { focusState -> isActionButtonFocused = focusState.isFocused }
                .let {
                    ConditionalModifier.conditional(
                        it, isActionButtonFocused
                    ) {
                        border(
                            2.dp,
                            Color(if (theme.isDark()) DarkThemeColors.tint(theme) else LightThemeColors.tint(theme)),
                        )
                    }
                }
                .wrapContentSize()
                .padding(start = 8.dp, top = 4.dp, end = 8.dp)
        ) {
            // Assigning actionClick during composition points both the outer box and the inner
            // click at the same handler, which dismisses the keyboard and triggers the search like
            // the IME search key.
            if (searchUiState.searchBtnVisible) {
                actionClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                    searchEventCallback(SearchAction.OnSearchTriggered(searchUiState.noSearchResults))
                }
                // The label's own click is enabled only when searchUiState.searchText is not
                // empty.
                Text(
                    text = stringResource(id = R.string.storyteller_search_search),
                    modifier = Modifier
                        .focusable(true)
                        .align(Alignment.Center)
                        .clickable(
                            interactionSource = actionInteractionSource,
                            indication = null,
                            enabled = searchUiState.searchText.isNotEmpty()
                        ) { actionClick?.invoke() }
                        .semantics { },
                    color = Color(searchIconColor)
                )
            } else if (searchUiState.searchFilters) {
                // In filters mode the same outer and inner clicks send OnSearchFiltersClick
                // instead of a search.
                actionClick = { searchEventCallback(SearchAction.OnSearchFiltersClick) }
                Image(
                    painter = painterResource(id = R.drawable.storyteller_ic_new_filters_icon),
                    contentDescription = stringResource(id = R.string.storyteller_accessibility_searchFilterBtn),
                    modifier = Modifier
                        .focusable(true)
                        .size(searchToolbarHeight)
                        .align(Alignment.Center)
                        .clickable(
                            interactionSource = actionInteractionSource,
                            indication = null
                        ) { actionClick?.invoke() },
                    colorFilter = ColorFilter.tint(Color(searchIconColor))
                )
            }
        }
    }
}
