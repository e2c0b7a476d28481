/*
 * Shows a screen built from widget content inside a nested ScreenBuilderContentFragment, with a
 * toolbar, an optional header, pull-to-refresh and a shimmer placeholder. The arguments choose the
 * data source. NAVIGATION_PATH sets up an activity-scoped ViewModel whose screenData is observed.
 * FIXED_MENU is mapped straight into screen data and shown with refresh disabled. On success,
 * custom placements for the current path are spliced into the widget list, which is stored and
 * handed to the content fragment. Scroll callbacks from the content fragment toggle refresh and
 * bottom-nav visibility, and are passed on to a parent that listens.
 */
package io.velbetia.gamechanger.screen_builder.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.velbetia.gamechanger.MainActivity
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.commons_move_me.Resource
import io.velbetia.gamechanger.databinding.ScreenBuilderFragmentBinding
import io.velbetia.gamechanger.screen_builder.data.models.WidgetContent
import io.velbetia.gamechanger.screen_builder_custom.ScreenBuilderCustomPlacements
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class ScreenBuilderFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    ScreenBuilderContentFragment.OnScrollToTopListener {

    private lateinit var binding: ScreenBuilderFragmentBinding
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    val TAG = this.javaClass.simpleName
    private var screenBuilderPath: String? = null
    private var screenBuilderViewModel: ScreenBuilderViewModel? = null
    /**
     * Null when the container does not hold a ScreenBuilderContentFragment; every display call
     * goes through a safe call, so nothing is then shown.
     */
    private var screenBuilderFragment: ScreenBuilderContentFragment? = null
    /**
     * Reads binding, so it must not be called before onCreateView has run.
     */
    override fun getTopMarginView(): View? = binding.toolbarViews

    private val _widgetContent = mutableListOf<WidgetContent>()
    /**
     * Read-only view of the list that each Success result clears and refills.
     */
    val widgetContent: List<WidgetContent> get() = _widgetContent


    private var showHeader = false

    /**
     * Set only by handleFixedMenu; once true, onScrolledToTop stops re-enabling pull-to-refresh.
     */
    private var isFixedMenu = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScreenBuilderFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setBottomNavVisible(true)
        // Looked up before setupViewModel and handleFixedMenu run, because both push data through
        // this reference.
        val contentFragment =
            childFragmentManager.findFragmentById(R.id.fragment_container) as? ScreenBuilderContentFragment
        this.screenBuilderFragment = contentFragment

        // Initialize SwipeRefreshLayout
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.isRefreshing = false

        // Retrieve arguments
        arguments?.let {
            showHeader = it.getBoolean("SHOW_HEADER", false)
            if (showHeader) {
                binding.header.visibility = View.VISIBLE

            }
            // This local String shadows the Boolean field and holds the raw menu text passed to
            // handleFixedMenu.
            val isFixedMenu = it.getString("FIXED_MENU")
            setupBackButton(it)


            // Retrieve the full path from the arguments
            val fullPath = it.getString("NAVIGATION_PATH")

            // Pass the full path to setupViewModel
            if (fullPath != null) setupViewModel(fullPath)
            // When both arguments are present, the ViewModel is set up first and the fixed menu
            // then disables refresh.
            if (isFixedMenu != null) handleFixedMenu(isFixedMenu)

        }

    }

    private fun setupBackButton(arguments: Bundle) {
        // findNavController throws IllegalStateException when no NavController is reachable; that
        // case counts as an unknown destination.
        val destinationId =
            try {
                findNavController().currentDestination?.id
            } catch (e: IllegalStateException) {
                null
            }
        val bottomNavBar =
            (requireActivity() as? MainActivity)?.binding?.bottomNavLayout?.bottomNavBar
        val currentDestinationInBottomNav =
            if (destinationId != null) {
                bottomNavBar?.menu?.findItem(destinationId)
            } else null
        // Defaults to showing the back button when the destination is not a bottom nav item
        val showBackButton =
            arguments.getBoolean("SHOW_BACK_BUTTON", currentDestinationInBottomNav == null)
        // With no explicit argument, the button shows when the destination is unknown or absent
        // from the bottom-nav menu; a bottom-nav destination defaults to false and gets a centred
        // title.
        if (showBackButton) {
            binding.toolbarBackBtn.visibility = View.VISIBLE
            binding.toolbarBackBtn.setOnClickListener {
                requireActivity().onBackPressed()
            }

        } else {
            val toolbarTitle = binding.toolbarTitle
            // The cast assumes the title sits in a RelativeLayout and throws ClassCastException
            // otherwise.
            val params = toolbarTitle.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.CENTER_HORIZONTAL) // Center horizontally
            toolbarTitle.layoutParams = params
            binding.toolbarBackBtn.visibility = View.GONE

        }
    }

    private fun handleFixedMenu(fixedMenu: String) {
        isFixedMenu = true
        val screenData =
            ScreenBuilderMapper.convertToScreenBuilderData(requireContext(), fixedMenu)
        // If the mapper returns null or no widget content, the shimmer stays visible and refresh
        // stays enabled.
        if (screenData?.widgetContent != null) {
            binding.shimmerLayout.root.visibility = View.GONE
            screenBuilderFragment?.displayScreenData(screenData.widgetContent!!, true)
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = false
        }
        if (screenData?.postTitle != null) {
            binding.toolbarTitle.text = screenData.postTitle
        }

    }

    fun setupViewModel(fullPath: String) {
        Log.d(TAG, "setupScreenBuilderViewModel: $fullPath")
        screenBuilderPath = fullPath
        val viewModelStoreOwner =
            requireActivity() // Scoped to the activity so the ViewModel is shared between fragments
        val factory = ScreenBuilderViewModel.Factory(fullPath)
        // Keyed by fullPath, so each path gets its own ViewModel in the activity's store, and
        // returning to a path reuses that instance.
        screenBuilderViewModel =
            ViewModelProvider(viewModelStoreOwner, factory).get(
                fullPath,
                ScreenBuilderViewModel::class.java
            )
        // Observes on this fragment's own view lifecycle, so the observer ends with this view
        // even when nested in a parent whose view survives. A parent that calls this from its own
        // onViewCreated, before this view exists, lends its view lifecycle.
        val viewLifecycleOwner = viewLifecycleOwnerLiveData.value
            ?: parentFragment?.viewLifecycleOwner ?: this.viewLifecycleOwner
        screenBuilderViewModel?.screenData?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    Log.d(TAG, "Success")
                    binding.shimmerLayout.root.visibility = View.GONE
                    if (result.data?.widgetContent != null) {
                        val mutableWidgetContent =
                            (result.data.widgetContent ?: emptyList()).toMutableList()

                        // Insert custom placements if the list size allows
                        ScreenBuilderCustomPlacements.customPlacements
                            .filter { customPlacement ->
                                customPlacement.fullPath == screenBuilderPath && mutableWidgetContent.size >= customPlacement.index
                            }
                            .forEach { customPlacement ->
                                val existingWidget =
                                    mutableWidgetContent.getOrNull(customPlacement.index)
                                // Skips the insert when the slot already holds a widget of the
                                // same type. Placements are applied in list order, so an insert at
                                // 1 shifts the later items right before an insert at 2 is applied.
                                if (existingWidget?.widgetType != customPlacement.widget.widgetType) {
                                    mutableWidgetContent.add(
                                        customPlacement.index,
                                        customPlacement.widget
                                    )
                                }
                            }

                        // Clear and add the modified content
                        _widgetContent.clear()
                        // Filled from a copy made by toMutableList, so inserts never touch the
                        // list held in result.data.
                        _widgetContent.addAll(mutableWidgetContent)


                        // Passes the working list rather than _widgetContent; both hold the same
                        // items.
                        screenBuilderFragment?.displayScreenData(mutableWidgetContent, true)
                        binding.swipeRefresh.isRefreshing = false
                    }
                    // The title follows postTitle only when the header was requested; otherwise it
                    // keeps its current text.
                    if (showHeader) {
                        Log.d(TAG, "observe: showHeader")
                        if (result.data?.postTitle != null) {
                            Log.d(TAG, "observe: showHeader ${result.data.postTitle}")
                            binding.toolbarTitle.text = result.data.postTitle
                        }
                    } else Log.d(TAG, "setupViewModel: showHeader false")
                    // Stops the spinner even when the result carried no widget content.
                    binding.swipeRefresh.isRefreshing = false
                }

                is Resource.Loading -> {
                    Log.d(TAG, "Loading: ")
                    // Loading only starts the spinner; the shimmer and any content already shown
                    // are left as they are.
                    binding.swipeRefresh.isRefreshing = true
                }

                is Resource.Error -> {
                    Log.w(TAG, "Error loading screen")
                    // On error, the content from the last success stays on screen and only the
                    // loading indicators are cleared.
                    binding.shimmerLayout.root.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    override fun onRefresh() {
        // Does nothing when setupViewModel never ran, as on a fixed-menu-only screen.
        screenBuilderPath?.let { screenBuilderViewModel?.loadScreenData(it) }
    }

    override fun onScrolledToTop(isAtTop: Boolean) {
        if (!isFixedMenu) {
            // Pull-to-refresh is allowed only while the list is at its top, so the gesture does
            // not compete with scrolling up.
            binding.swipeRefresh.isEnabled = isAtTop
        }
        // Forward the event to the parent if the parent implements the listener
        (parentFragment as? ScreenBuilderContentFragment.OnScrollToTopListener)?.onScrolledToTop(
            isAtTop
        )
    }

    override fun onScrolled(dy: Int) {
        // Dead zone of ±20: dy of 25 hides the bar, -25 shows it, and 10 leaves it unchanged.
        if (dy > 20) {
            // User is scrolling down, hide bottom navbar
            (activity as? MainActivity)?.setBottomNavVisible(false)
        } else if (dy < -20) {
            // User is scrolling up, show bottom navbar
            (activity as? MainActivity)?.setBottomNavVisible(true)
        }
    }

    /**
     * The observers use a view lifecycle owner, so LiveData drops them when that view is
     * destroyed; nothing else is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
