package com.torsano.ui.search

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torsano.R
import com.torsano.data.ScopeContainerRegistry
import com.torsano.data.SearchInputHolder
import com.torsano.databinding.StorytellerSearchFiltersBinding
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.cliprefactoring.presentation.clip.followablecategory.DarkThemeColors
import com.torsano.cliprefactoring.presentation.clip.followablecategory.LightThemeColors
import com.torsano.ui.StyledThemeResolver
import com.torsano.ui.common.AdIndexMapper
import com.torsano.ui.common.TextCaseFormatter
import com.torsano.ui.customviews.CornerRadiusOutlineProvider
import com.torsano.ui.di.StorytellerComponent
import com.torsano.ui.di.StorytellerComponents
import com.torsano.ui.di.ClipsComponent
import com.torsano.ui.di.datasource.DataSourceComponent
import com.torsano.ui.util.ActionDispatcher
import com.torsano.ui.util.ActivityDataHost
import com.torsano.ui.util.FocusOverlay
import com.torsano.ui.util.ViewImpression

import kotlinx.coroutines.flow.update

import kotlin.math.roundToInt

/**
 * Bottom sheet that edits a working copy of the search filter and pushes it to the parent
 * fragment's view model only when Apply is pressed. It takes its colours, fonts and text case from
 * the resolved UI theme. While the configuration reports a QWERTY keyboard, it also keeps a focus
 * overlay controller over its buttons.
 */
internal class SearchFiltersSheet :
    BottomSheetDialogFragment(R.layout.storyteller_fragment_search_filters),
    ActivityDataHost {

    /**
     * Returns null unless a QWERTY keyboard was reported and the view still exists, so callers
     * must handle a missing controller.
     */
    override fun getOverlayController(): ActionDispatcher? = overlayController

    /**
     * Set in onCreate from the registry using containerKey. resolveUiTheme casts it to
     * ClipsComponent, so it must be set before any theme lookup.
     */
    private lateinit var scopeContainer: DataSourceComponent
    /**
     * Non-null only between setupKeyboardOverlay and the teardown in onConfigurationChanged or
     * onDestroyView.
     */
    private var overlayController: ActionDispatcher? = null

    /**
     * Returns early unless the keyboard is QWERTY. Otherwise it builds a controller on the
     * activity's content view and prepares and attaches the sheet's root. It dereferences binding,
     * so it must run after onViewCreated has bound the view.
     */
    private fun setupKeyboardOverlay() {
        if (resources.configuration.keyboard != Configuration.KEYBOARD_QWERTY) return
        val activityView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)
        overlayController = ActionDispatcher(activityView).apply {
            ActionDispatcher.prepareRoot(binding!!.root)
            // The overlay background follows the theme: the dark drawable for dark themes, the
            // light one otherwise.
            val bgRes = if (resolveUiTheme().isDark()) R.drawable.focus_overlay_dark_background
            else R.drawable.focus_overlay_light_background
            focusOverlay = FocusOverlay(activityView.context, bgRes)
            rootView = binding!!.root
            // Registers all thirteen buttons from getFilterButtons, Apply included.
            getFilterButtons().forEach { register(it) }
        }
    }

    /**
     * Both casts throw ClassCastException if the container is not a ClipsComponent or its factory
     * is not a StyledThemeResolver.
     */
    private fun resolveUiTheme(): UiTheme.Theme =
        ((scopeContainer as ClipsComponent).storyUiFactory.get() as StyledThemeResolver).resolveTheme(requireContext())

    /**
     * Attaching a QWERTY keyboard builds the overlay. Any other keyboard value tears it down in
     * the same steps as onDestroyView.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.keyboard == Configuration.KEYBOARD_QWERTY) {
            setupKeyboardOverlay()
        } else {
            // The buttons are unregistered while the controller is still attached, and only then
            // is it cleared, detached from its root and dropped.
            overlayController?.let { controller ->
                getFilterButtons().forEach { btn -> controller.unregister(btn) }
            }
            overlayController?.clear()
            overlayController?.rootView = null
            overlayController = null
        }
    }

    /**
     * Builds a new list on every call. It lists the four sort buttons, the three content-type
     * buttons, the five date buttons and then Apply, each wrapped in a ViewImpression.
     */
    private fun getFilterButtons(): ArrayList<ViewImpression> {
        return listOf(
            binding!!.btnSortByRelevance,
            binding!!.btnSortByLikeCount,
            binding!!.btnSortByShareCount,
            binding!!.btnSortByDatePosted,
            binding!!.btnContentTypeAll,
            binding!!.btnContentTypeStories,
            binding!!.btnContentTypeClips,
            binding!!.btnContentDatePostedAll,
            binding!!.btnContentDatePostedPast24Hours,
            binding!!.btnContentDatePostedLastWeek,
            binding!!.btnContentDatePostedLastMonth,
            binding!!.btnContentDatePostedLastYear,
            binding!!.btnApply,
        ).mapTo(ArrayList()) { ViewImpression(it) }
    }

    /**
     * Resolves the scope container before any view exists, because theme lookups in onViewCreated
     * depend on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val registry = (StorytellerComponents.getStorytellerComponent() as StorytellerComponent)
            .scopeManagerProvider
            .get() as ScopeContainerRegistry
        // This first read of containerKey requires the arguments to hold a SearchInputHolder under
        // SearchFragment.EXTRA_CONTAINER_KEY. Otherwise requireArguments or the cast throws.
        scopeContainer = registry.existingContainerOf(containerKey)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            // The sheet opens fully expanded. With skipCollapsed set, dragging it down hides it
            // instead of stopping at a collapsed height.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.skipCollapsed = true
        }
        // The listener returns true, consuming the key, only when a controller exists and reports
        // the event as handled. Otherwise the dialog processes the key normally.
        dialog.setOnKeyListener { _, _, event ->
            overlayController?.dispatchKeyEvent(event) == true
        }
        return dialog
    }

    /**
     * The overlay is torn down before binding is nulled, because getFilterButtons dereferences
     * binding.
     */
    override fun onDestroyView() {
        overlayController?.let { controller ->
            getFilterButtons().forEach { btn -> controller.unregister(btn) }
        }
        overlayController?.clear()
        overlayController?.rootView = null
        overlayController = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Set only by Apply when the filter actually changed, so onDismiss can tell an applied
     * dismissal from a cancel.
     */
    private var applied: Boolean = false

    override fun onDismiss(dialog: DialogInterface) {
        if (!applied) {
            // A dismissal without an applied change emits dismissEvent, whether it came from
            // swipe, back, outside tap or an unchanged Apply.
            filtersViewModel.dismissEvent.tryEmit(Unit)
            applied = false
        }
        // requireActivity throws IllegalStateException once the fragment is detached. The
        // exception is swallowed so that dismissal still completes.
        try {
            requireActivity().window.navigationBarColor = savedNavigationBarColor
        } catch (_: IllegalStateException) {
        }
        super.onDismiss(dialog)
    }

    /**
     * Valid from onViewCreated until onDestroyView. Every `!!` in this class relies on being
     * called within that window.
     */
    private var binding: StorytellerSearchFiltersBinding? = null

    /**
     * Holds the activity's navigation bar colour from before the sheet recoloured it, and
     * onDismiss restores it. It stays 0 until onViewCreated runs.
     */
    private var savedNavigationBarColor = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = StorytellerSearchFiltersBinding.bind(view)
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

        // Capture original nav bar color
        val window = requireActivity().window
        // This must be read before the next assignment, or onDismiss would restore the sheet's
        // colour instead of the original.
        savedNavigationBarColor = window.navigationBarColor

        // Apply theme-based nav bar color
        val theme = resolveUiTheme()
        val navColor = if (theme.isDark()) {
            ResourcesCompat.getColor(resources, R.color.storyteller_search__filters_background_dark, null)
        } else {
            Color.WHITE
        }
        window.navigationBarColor = navColor

        // Copies the current filter, wires the option and Apply clicks, and marks the initial
        // selection.
        bindFilterViews()

        // Apply theme colors
        val theme2 = resolveUiTheme()

        // Holds the four headings and the twelve option buttons, since AppCompatButton is a
        // TextView. Apply is styled separately below.
        val textViews = listOf(
            binding!!.tvSearchFiltersTitle,
            binding!!.tvSearchFiltersContentTypeTitle,
            binding!!.tvSearchFiltersSortByTitle,
            binding!!.tvSearchFiltersDatePostedTitle,
            binding!!.btnSortByRelevance,
            binding!!.btnSortByDatePosted,
            binding!!.btnSortByLikeCount,
            binding!!.btnSortByShareCount,
            binding!!.btnContentTypeAll,
            binding!!.btnContentTypeClips,
            binding!!.btnContentTypeStories,
            binding!!.btnContentDatePostedAll,
            binding!!.btnContentDatePostedPast24Hours,
            binding!!.btnContentDatePostedLastWeek,
            binding!!.btnContentDatePostedLastMonth,
            binding!!.btnContentDatePostedLastYear,
        )
        // Holds the twelve option buttons that get selectable backgrounds. Apply is excluded.
        val buttons = listOf(
            binding!!.btnSortByRelevance,
            binding!!.btnSortByDatePosted,
            binding!!.btnSortByLikeCount,
            binding!!.btnSortByShareCount,
            binding!!.btnContentTypeAll,
            binding!!.btnContentTypeClips,
            binding!!.btnContentTypeStories,
            binding!!.btnContentDatePostedAll,
            binding!!.btnContentDatePostedPast24Hours,
            binding!!.btnContentDatePostedLastWeek,
            binding!!.btnContentDatePostedLastMonth,
            binding!!.btnContentDatePostedLastYear,
        )

        // Root background
        val bgColor = ResourcesCompat.getColor(
            resources,
            if (theme2.isDark()) R.color.storyteller_search__filters_background_dark
            else R.color.storyteller_search_filters_background_light,
            null,
        )
        // mutate keeps the recolour from reaching other users of the same resource drawable. A
        // background that is not a GradientDrawable keeps its colour.
        val rootBg = binding!!.root.background.mutate()
        if (rootBg is GradientDrawable) rootBg.setColor(bgColor)

        // Heading and button texts
        val textColor = if (theme2.isDark()) {
            DarkThemeColors.contentColor(theme2)
        } else {
            LightThemeColors.contentColor(theme2)
        }

        textViews.forEach { tv ->
            tv.setTextColor(textColor)
            TextCaseFormatter.applyFont(tv, theme2.font)
        }

        // Button backgrounds for the selected and neutral states
        buttons.forEach { btn ->
            val strokeColor = ResourcesCompat.getColor(
                resources,
                if (theme2.isDark()) R.color.storyteller_search_background_dark
                else R.color.storyteller_search_background_light,
                null,
            )
            val fillColor = if (theme2.isDark()) {
                DarkThemeColors.contentColor(theme2)
            } else {
                LightThemeColors.contentColor(theme2)
            }

            val selectedDrawable =
                ResourcesCompat.getDrawable(resources, R.drawable.storyteller_bg_radio_button_selected, null)?.mutate() as? GradientDrawable
            val neutralDrawable =
                ResourcesCompat.getDrawable(resources, R.drawable.storyteller_bg_radio_button_neutral, null)?.mutate() as? GradientDrawable
            // A StateListDrawable uses the first entry whose state set matches. Selected is added
            // before the empty set, which matches every state, so selected buttons get the stroked
            // drawable. A resource that is not a GradientDrawable simply leaves its state out.
            val stateList = StateListDrawable()
            if (selectedDrawable != null) {
                selectedDrawable.setStroke(AdIndexMapper.dpToPx(2), fillColor)
                selectedDrawable.setColor(strokeColor)
                stateList.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
            }
            if (neutralDrawable != null) {
                neutralDrawable.setColor(strokeColor)
                stateList.addState(intArrayOf(), neutralDrawable)
            }
            btn.background = stateList
        }

        // Apply button
        val applyBtn = binding!!.btnApply
        // The Apply colours are inverted relative to the options. In a dark theme the text uses
        // the light theme's content colour and the background uses the dark theme's content
        // colour, and the reverse holds in a light theme.
        val applyBtnTextColor = if (theme2.isDark()) {
            LightThemeColors.contentColor(theme2)
        } else {
            DarkThemeColors.contentColor(theme2)
        }
        val applyBtnBgColor = if (theme2.isDark()) {
            DarkThemeColors.contentColor(theme2)
        } else {
            LightThemeColors.contentColor(theme2)
        }
        TextCaseFormatter.applyFont(applyBtn, theme2.font)
        applyBtn.setTextColor(applyBtnTextColor)
        TextCaseFormatter.applyTextCase(applyBtn, theme2.buttons.textCase)
        applyBtn.setBackgroundColor(applyBtnBgColor)
        // The theme's corner radius is converted with AdIndexMapper.dpToPx. clipToOutline then
        // clips the flat background colour to that rounded outline.
        applyBtn.outlineProvider = CornerRadiusOutlineProvider(AdIndexMapper.dpToPx(theme2.buttons.cornerRadius).toFloat())
        applyBtn.clipToOutline = true

        // Heading
        val filtersTitle = binding!!.tvSearchFiltersTitle
        TextCaseFormatter.applyFont(filtersTitle, theme2.search.heading.font)
        filtersTitle.textSize = theme2.search.heading.textSize
        // The theme gives the line height in sp, which is converted with the system display
        // metrics and rounded to whole pixels. For example, 24 sp at a scaled density of 2.0 gives
        // 48 px.
        TextViewCompat.setLineHeight(
            filtersTitle,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                theme2.search.heading.lineHeight,
                Resources.getSystem().displayMetrics,
            ).roundToInt(),
        )
        TextCaseFormatter.applyTextCase(filtersTitle, theme2.search.heading.textCase)

        // Runs last because it needs the bound root and buttons.
        setupKeyboardOverlay()
    }

    /**
     * Working copy edited by the option clicks. It replaces the default in bindFilterViews and
     * reaches the view model only through Apply.
     */
    private var filter: SearchFilter = SearchFilter()

    /**
     * Each group maps an option to its button. The inverted maps turn the clicked view back into
     * its option.
     */
    private fun bindFilterViews() {
        val binding = binding!!
        filter = filtersViewModel.filterState.value
        val sortMap = mapOf(
            SortOrder.RELEVANCE to binding.btnSortByRelevance,
            SortOrder.DATE to binding.btnSortByDatePosted,
            SortOrder.LIKES to binding.btnSortByLikeCount,
            SortOrder.SHARES to binding.btnSortByShareCount,
        )
        // Inversion assumes each button appears once per map. A repeated button would keep only
        // the last option mapped to it.
        val sortMapRev = sortMap.invertMap()

        val contentMap = mapOf(
            ContentType.All to binding.btnContentTypeAll,
            ContentType.CLIPS to binding.btnContentTypeClips,
            ContentType.STORIES to binding.btnContentTypeStories,
        )
        val contentMapRev = contentMap.invertMap()

        val dateMap = mapOf(
            DatePostedFilter.ALL to binding.btnContentDatePostedAll,
            DatePostedFilter.PAST_24_HOURS to binding.btnContentDatePostedPast24Hours,
            DatePostedFilter.LAST_WEEK to binding.btnContentDatePostedLastWeek,
            DatePostedFilter.LAST_MONTH to binding.btnContentDatePostedLastMonth,
            DatePostedFilter.LAST_YEAR to binding.btnContentDatePostedLastYear,
        )
        val dateMapRev = dateMap.invertMap()

        sortMap.values.forEach {
            // The inner `it` is the clicked View, which shadows the outer button. If the view is
            // not found in the reverse map, the first option of the group is used.
            it.setOnClickListener {
                filter =
                    filter.copy(
                        sortOrder = sortMapRev[it]
                            ?: SortOrder.RELEVANCE,
                    )
                refreshSelection(sortMap, contentMap, dateMap)
            }
        }
        contentMap.values.forEach {
            it.setOnClickListener {
                filter =
                    filter.copy(
                        contentType = contentMapRev[it]
                            ?: ContentType.All,
                    )
                refreshSelection(sortMap, contentMap, dateMap)
            }
        }
        dateMap.values.forEach {
            it.setOnClickListener {
                filter =
                    filter.copy(
                        datePosted = dateMapRev[it]
                            ?: DatePostedFilter.ALL,
                    )
                refreshSelection(sortMap, contentMap, dateMap)
            }
        }

        // The filter is written only if it differs from the stored state, which emits applyEvent,
        // sets applied and flips filterApplied to true. If you reopen and press Apply without
        // changes, none of that happens, and onDismiss emits dismissEvent instead. Apply always
        // dismisses.
        binding.btnApply.setOnClickListener {
            if (filtersViewModel.filterState.value != filter) {
                filtersViewModel.filterState.value = filter
                filtersViewModel.applyEvent.tryEmit(Unit)
                applied = true
                filtersViewModel.filterApplied.update { true }
            }
            dismiss()
        }
        // Marks the options copied from the view model's state.
        refreshSelection(sortMap, contentMap, dateMap)
    }

    /**
     * Clears every button, then selects one per group from filter. If a filter value has no
     * button, that group shows no selection.
     */
    private fun refreshSelection(
        sortMap: Map<SortOrder, AppCompatButton>,
        contentMap: Map<ContentType, AppCompatButton>,
        dateMap: Map<DatePostedFilter, AppCompatButton>,
    ) {
        sortMap.values.forEach { it.isSelected = false }
        contentMap.values.forEach { it.isSelected = false }
        dateMap.values.forEach { it.isSelected = false }
        sortMap[filter.sortOrder]?.isSelected = true
        contentMap[filter.contentType]?.isSelected = true
        dateMap[filter.datePosted]?.isSelected = true
    }

    /**
     * associate keeps the last pair for a duplicate key, so repeated values collapse to their last
     * key.
     */
    private fun <K, V> Map<K, V>.invertMap(): Map<V, K> = this.entries.associate { (k, v) -> v to k }

    /**
     * Lazy, so the arguments are read on first use, which happens in onCreate.
     */
    private val containerKey: SearchInputHolder by lazy {
        requireArguments().getSerializable(SearchFragment.EXTRA_CONTAINER_KEY) as SearchInputHolder
    }

    /**
     * Scoped to the parent fragment, so this sheet and its parent share one instance.
     * requireParentFragment throws if the sheet is not shown as a child fragment.
     */
    private val filtersViewModel: DragUpdateHandler by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    companion object
}
