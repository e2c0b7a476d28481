/*
 * Shows a team picker spinner above four fixed tabs (fixtures, results, table, squad) whose pages
 * are child fragments built for the chosen team. The view model drives it: when the teams list
 * emits, the spinner is filled; when the selected index emits, the tab strip, pager adapter,
 * mediator and tab listener are rebuilt for that team. The spinner's selection listener posts the
 * chosen index back to the view model, which triggers that rebuild. The last chosen tab is kept
 * across team switches and saved in instance state, so a rebuilt screen reopens the same tab.
 */
package io.velbetia.gamechanger.pro.match_features.ui.teams

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ProTeamTabsFragmentBinding
import io.velbetia.gamechanger.models.retrofitresponses.Team
import io.velbetia.gamechanger.pro.match_features.ui.matches.ProMatchesFragment
import io.velbetia.gamechanger.pro.match_features.ui.matches.ProMatchesTypes
import io.velbetia.gamechanger.pro.match_features.ui.tables.ProTableFragment
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment
import io.velbetia.gamechanger.versions.gamechanger.squads.SquadFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProTeamTabsFragment : BaseFragment() {
    private val TAG = this::class.simpleName
    private val mContext = GamechangerApplication.appContext
    private lateinit var binding: ProTeamTabsFragmentBinding

    // The toolbar views are always used as the top margin view
    override fun getTopMarginView(): View? = binding.toolbarViews

    /**
     * Updated by the tab listener, saved in onSaveInstanceState and passed to setupTabs on every
     * team change, so switching teams keeps the same tab open.
     */
    private var lastSelectedTabIndex: Int = 0
    /**
     * Kept so the next setupTabs call can detach the previous mediator before attaching a new one
     * to the same TabLayout and ViewPager2.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Kept so the next setupTabs call can remove the previous listener; otherwise each team switch
     * would add another listener.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    companion object {
        private const val STATE_LAST_TAB_INDEX = "state:last_tab_index"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_LAST_TAB_INDEX, lastSelectedTabIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProTeamTabsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restore last selected tab if available
        lastSelectedTabIndex = savedInstanceState?.getInt(STATE_LAST_TAB_INDEX, 0) ?: 0

        // --- Watch the teams list -> show the spinner ---
        viewModel.teamsList.observe(viewLifecycleOwner) { teams ->
            setupTeamSpinner(teams)
        }

        // --- Watch the selected index -> (re)initialize tabs for that team ---
        viewModel.selectedTeamIndex.observe(viewLifecycleOwner) { index ->
            val team = viewModel.teamsList.value?.getOrNull(index) ?: return@observe
            setupTabs(team, lastSelectedTabIndex)
        }
    }


    /**
     * Builds one child fragment per tab, each receiving the whole team serialized under TEAM and
     * its id under TEAM_ID.
     */
    private inner class PagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val tabList: ArrayList<Tab>,
        private val team: Team
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int = tabList.size

        override fun createFragment(position: Int): Fragment {
            // A new bundle is made on each call, so no two pages share an arguments object;
            // fixtures and results differ only in FIXTURE_LIST_TYPE.
            val bundle = Bundle()
            bundle.putSerializable("TEAM", team)
            bundle.putString("TEAM_ID", team.id)

            return when (tabList[position]) {
                Tab.FIXTURES -> {
                    ProMatchesFragment().apply {
                        bundle.putString(
                            "FIXTURE_LIST_TYPE", ProMatchesTypes.FIXTURES.type
                        )
                        arguments = bundle
                    }
                }
                Tab.RESULTS -> {
                    ProMatchesFragment().apply {
                        bundle.putString(
                            "FIXTURE_LIST_TYPE", ProMatchesTypes.RESULTS.type
                        )
                        arguments = bundle
                    }
                }

                Tab.TABLE -> {
                    ProTableFragment().apply {
                        arguments = bundle
                    }
                }
                Tab.SQUAD -> {
                    SquadFragment().apply {
                        arguments = bundle
                    }
                }
            }
        }
    }

    /**
     * displayName labels both the mediator's tab text and the custom tab views; page order comes
     * from the list in setupTabs, not from enum order.
     */
    enum class Tab(val displayName: String) {
        FIXTURES("Fixtures"),
        RESULTS("Results"),
        TABLE("Tables"),
        SQUAD("Squad")
    }

    /**
     * The closed spinner row uses resource and reads android.R.id.text1; dropdown rows use
     * dropdownResource and need views with ids title, check and divider.
     */
    class CustomSpinnerAdapter(
        private val context: Context,
        private val assets: AssetManager?,
        private val resource: Int,
        private val dropdownResource: Int,
        private val items: List<String>
    ) : ArrayAdapter<String>(context, resource, items) {

        private val inflater = LayoutInflater.from(context)
        private val customTypeface: Typeface = Typeface.createFromAsset(
            assets,
            context.getString(R.string.screen_title_font)
        )

        /**
         * -1 leaves every row unchecked; the setter calls notifyDataSetChanged so an open dropdown
         * redraws the check mark.
         */
        var selectedIndex: Int = -1 // Track selected item in dropdown
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: inflater.inflate(resource, parent, false)
            val textView = view.findViewById<TextView>(android.R.id.text1)

            textView.text = getItem(position)
            textView.typeface = customTypeface

            return view
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: inflater.inflate(dropdownResource, parent, false)

            val titleTextView = view.findViewById<TextView>(R.id.title)
            val checkImageView = view.findViewById<ImageView>(R.id.check)
            val dividerView = view.findViewById<View>(R.id.divider)

            titleTextView.text = getItem(position)
            titleTextView.typeface = customTypeface
            // Only the row whose position equals selectedIndex shows the check; with selectedIndex
            // 1, rows 0 and 2 hide it.
            checkImageView.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE

            // Hide divider for the last item
            dividerView.visibility = if (position == count - 1) View.GONE else View.VISIBLE

            return view
        }
    }

    /**
     * Runs on every teams list emission and replaces the adapter, arrow click handler and
     * selection listener each time.
     */
    private fun setupTeamSpinner(teams: List<Team>) {
        // open the dropdown when the arrow is tapped
        binding.spinnerArrow.setOnClickListener { binding.teamSpinner.performClick() }

        val names = teams.map { it.attributes.teamName }
        val adapter = CustomSpinnerAdapter(
            mContext,
            activity?.assets,
            R.layout.pro_spinner_item,
            R.layout.pro_spinner_dropdown_item,
            names
        )
        binding.teamSpinner.adapter = adapter

        // Takes the view model's index rather than 0, so a recreated view keeps the previously
        // chosen team.
        val initialIndex = viewModel.selectedTeamIndex.value ?: 0
        adapter.selectedIndex = initialIndex
        binding.teamSpinner.setSelection(initialIndex, /*animate=*/false)

        // After the view is laid out, position the popup centered and wide enough
        binding.teamSpinner.post {
            // The posted block can run after the fragment is detached, when resources and context
            // are no longer usable.
            if (!isAdded || context == null) return@post

            val labels = viewModel.teamsList.value?.map { it.attributes.teamName } ?: emptyList()
            val desiredWidth = calcPopupWidth(labels)
            val dm = resources.displayMetrics
            val screenW = dm.widthPixels
            val sideMargin = dpToPx(dm, 16) * 2 // 16dp on each side
            val maxWidth = screenW - sideMargin
            // Width is clamped between 220dp and the screen minus 32dp; at density 2 on a 1080px
            // screen the range is 440..1016, so a desired 300 becomes 440 and 1200 becomes 1016.
            val finalWidth = desiredWidth.coerceIn(dpToPx(dm, 220), maxWidth)

            // set the popup width
            binding.teamSpinner.dropDownWidth = finalWidth

            // calculate offset to center the popup on the screen
            val spinnerXOnScreen = IntArray(2).also { binding.teamSpinner.getLocationOnScreen(it) }[0]
            // Offsets are relative to the spinner, so its screen x is subtracted; for a 1080px
            // screen, width 440 and spinner x 100, popupLeft is 320 and the offset is 220.
            val popupLeft = screenW / 2 - finalWidth / 2
            binding.teamSpinner.dropDownHorizontalOffset = popupLeft - spinnerXOnScreen

            // push the popup slightly below the spinner
            val popupTopMargin = dpToPx(dm, 6)
            // With a spinner height of 96px at density 2, the offset is 96 + 12 = 108px.
            binding.teamSpinner.dropDownVerticalOffset = binding.teamSpinner.height + popupTopMargin
        }

        // listen for the user changing the spinner selection
        binding.teamSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // postValue delivers the index to the selectedTeamIndex observer, which rebuilds the
            // tabs for the chosen team.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                adapter.selectedIndex = position
                viewModel.selectedTeamIndex.postValue(position) // triggers re-init of tabs for new team
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
    /**
     * The product is truncated, not rounded: 16dp at density 2.625 is 42.0, giving 42px.
     */
    private fun dpToPx(dm: DisplayMetrics, dp: Int) =
        (dp * dm.density).toInt()

    /**
     * Measures the widest team name with the spinner's font and size and adds fixed row padding;
     * returns 0 when the fragment has no context.
     */
    private fun calcPopupWidth(labels: List<String>): Int {
        val context = context ?: return 0
        // Decide max text width for your spinner rows
        val paint = TextPaint().apply {
            isAntiAlias = true
            textSize = resources.getDimension(R.dimen.font_size_16)   // same font size the spinner rows use
            typeface = Typeface.createFromAsset(
                context.assets, getString(R.string.screen_title_font)
            )
        }
        var maxText = 0f
        labels.forEach { maxText = maxOf(maxText, paint.measureText(it)) }

        // Add paddings you have on the row layouts (big item + dropdown item)
        val dm = resources.displayMetrics
        // 60dp of padding in total; at density 2 that is 120px, so a longest label of 250px gives
        // a width of 370.
        val hPaddingPx = (32 * dm.density) + (28 * dm.density) // tweak to match your XML
        return (maxText + hPaddingPx).toInt()
    }

    /**
     * Called on each selected index emission; it rebuilds all tab and pager state for the given
     * team.
     */
    private fun setupTabs(selectedTeam: Team, restoreTabIndex: Int) {
        val tabList = arrayListOf(
            Tab.FIXTURES,
            Tab.RESULTS,
            Tab.TABLE,
            Tab.SQUAD
        )

        // Clear existing tabs in case we re-init (team switched)
        binding.tabs.removeAllTabs()
        // Adds one empty tab per page before the adapter and mediator are set.
        repeat(tabList.size) { binding.tabs.addTab(binding.tabs.newTab()) }

        // Create adapter with the selected team
        val tabPagerAdapter = PagerAdapter(childFragmentManager, lifecycle, tabList, selectedTeam)

        // Swiping is disabled, so pages change only through the tab strip.
        binding.viewpager.isUserInputEnabled = false
        binding.viewpager.adapter = tabPagerAdapter
        // A saved index past the end is clamped, so 7 becomes 3 with four tabs.
        val safeIndex = restoreTabIndex.coerceIn(0, tabList.lastIndex)
        binding.viewpager.setCurrentItem(safeIndex, /*smoothScroll=*/false) // Restore the last selected tab index

        // The old mediator is detached first, so only one mediator binds the tabs to the pager.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
            tab.text = tabList[position].displayName
        }.also { it.attach() }

        binding.tabs.getTabAt(safeIndex)?.select()

        // Track tab selection
        tabSelectedListener?.let { binding.tabs.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Reselecting also records the position, so lastSelectedTabIndex always holds the
                // tab the user last tapped.
                lastSelectedTabIndex = tab.position
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
                lastSelectedTabIndex = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        }
        binding.tabs.addOnTabSelectedListener(tabSelectedListener!!)

        // The sub-tab font is loaded from the asset path named in a string resource each time tabs
        // are rebuilt.
        val sfProTextRegular: Typeface = Typeface.createFromAsset(
            mContext.assets, mContext.getString(R.string.sub_tab_font)
        )

        // Each tab gets a custom view; tabList[i] assumes tabCount equals the list size.
        repeat(binding.tabs.tabCount) { i ->
            addCustomTab(binding.tabs, tabList[i].displayName, i, sfProTextRegular)
        }

        // The flag is removed after first use, so later rebuilds on a team switch do not jump to
        // the squad tab again.
        if (arguments?.getBoolean("navigateToSquad", false) == true) {
            arguments?.remove("navigateToSquad")
            // Launched in the view lifecycle scope, so the delayed selection is cancelled if the
            // view is destroyed first; lastIndex is the SQUAD tab.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(50)
                binding.tabs.selectTab(binding.tabs.getTabAt(tabList.lastIndex))
            }
        }
    }

    /**
     * Inflates custom_sub_tab without attaching it and sets it as the custom view of the tab at
     * position; a missing tab is skipped.
     */
    private fun addCustomTab(tabLayout: TabLayout, tab: String, position: Int, tabFont: Typeface) {
        val tabView = layoutInflater.inflate(R.layout.custom_sub_tab, tabLayout, false)
        val tabText = tabView.findViewById<AppCompatTextView>(R.id.tab_text)
        tabText.text = tab
        tabText.setTypeface(tabFont, Typeface.NORMAL)
        tabLayout.getTabAt(position)?.customView = tabView
    }

    /**
     * Scoped to this fragment and created through the custom factory on first access, which
     * happens in onViewCreated.
     */
    internal val viewModel: ProTeamTabsViewModel by viewModels {
        ProTeamTabsViewModel.Factory()
    }
}
