/*
 * Shows a tab strip above a pager of shop pages that cannot be swiped. Each tab from
 * ShopTabProviderFactory becomes a ScreenBuilderFragment that receives that tab's navigation path.
 * On every onViewCreated, setupTabs picks the tab mode from the tab count and attaches a pager
 * adapter and a TabLayoutMediator. It then replaces each tab's view with a custom view that uses
 * the sub-tab font.
 */
package io.velbetia.gamechanger.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.GRAVITY_FILL
import com.google.android.material.tabs.TabLayout.MODE_FIXED
import com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE
import com.google.android.material.tabs.TabLayoutMediator

import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.BuyTabsFragmentBinding
import io.velbetia.gamechanger.models.shop.Tab
import io.velbetia.gamechanger.screen_builder.ui.ScreenBuilderFragment
import io.velbetia.gamechanger.versions.gamechanger.general.BaseFragment

class BuyTabsFragment : BaseFragment() {

    private lateinit var binding: BuyTabsFragmentBinding
    private var topMarginView: View? = null
    val TAG: String? = this::class.simpleName
    /**
     * Uses the application context rather than the fragment's, so it is set at construction,
     * before the fragment is attached. It is used for strings and assets.
     */
    private val mContext: Context = GamechangerApplication.appContext

    override fun setTopMarginView(topMarginView: View?) {
        this.topMarginView = topMarginView
    }

    /**
     * Returns the toolbar container from the binding, so it is valid only after onCreateView.
     */
    override fun getTopMarginView(): View {
        return binding.toolbarViews
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = BuyTabsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    private fun setupTabs() {

        // The getter builds a new list on each read. Keeping one reference here means the adapter,
        // the mediator and the font loop all see the same tabs in the same order.
        val tabProvider = ShopTabProviderFactory.tabs
        binding.tabs.removeAllTabs()

        for(i in 0 until tabProvider.size) {
            binding.tabs.addTab(binding.tabs.newTab())
        }

        // For example, three tabs give fixed mode and four tabs give scrollable mode.
        setupTabsBehaviour(tabProvider.size)

        val pagerAdapter = PagerAdapter(childFragmentManager, lifecycle, tabProvider)

        binding.viewpager.apply {
            // Pages change only by tapping tabs, never by swiping.
            isUserInputEnabled = false
            adapter = pagerAdapter
        }

        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = tabProvider[position].displayName
        }

        // attach() rebuilds the tabs from the pager adapter. Custom views must therefore be
        // applied after this call, or they would be lost.
        TabLayoutMediator(binding.tabs, binding.viewpager, strategy).attach()

        // The string names a font file in assets. createFromAsset throws if that asset does not
        // exist.
        val fontFaceName = mContext.getString(R.string.sub_tab_font)
        val tabFont = Typeface.createFromAsset(mContext.assets, fontFaceName)

        for(i in 0 until binding.tabs.tabCount) {
            // After attach(), tabCount equals the provider list size because the adapter's item
            // count is that size. This keeps tabProvider[i] in range.
            addCustomTab(binding.tabs, tabProvider[i].displayName, i, tabFont!!)
        }

    }

    private fun addCustomTab(tabLayout: TabLayout, tab: String, index: Int, tabFont: Typeface) {

        // using custom view to fully customize the tab appearance, especially font
        val customTabView: View = layoutInflater.inflate(R.layout.custom_sub_tab, tabLayout, false)
        val customTabTextView: AppCompatTextView = customTabView.findViewById(R.id.tab_text)

        // getDimension returns pixels already scaled for the screen density. That is why
        // COMPLEX_UNIT_PX is used below, so the size is not scaled twice.
        val textSize =
            resources.getDimension(R.dimen.buy_tab_font_size)

        customTabTextView.apply {
            text = tab
            textSize?.let {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    it
                )
            }
            setTypeface(tabFont, Typeface.NORMAL)
        }

        // getTabAt returns null for an index out of range, and then no view is set.
        tabLayout.getTabAt(index)?.customView = customTabView
    }

    private fun setupTabsBehaviour(tabCount: Int) {

        val tabLayout = binding.tabs

        // More than three tabs scroll, and three or fewer share the width equally.
        if(tabCount > 3) {
            tabLayout.tabMode = MODE_SCROLLABLE
            tabLayout.tabGravity = GRAVITY_FILL
        } else {
            tabLayout.tabMode = MODE_FIXED
            tabLayout.tabGravity = GRAVITY_FILL
        }
    }

    private inner class PagerAdapter(
        fm: FragmentManager,
        lc: Lifecycle,
        private val tabList: List<Tab>
    ): FragmentStateAdapter(fm, lc) {
        override fun getItemCount(): Int {
            return tabList.size
        }

        /**
         * FragmentStateAdapter creates and destroys pages on demand. Passing the path as arguments
         * keeps it with the fragment when the page is recreated.
         */
        override fun createFragment(position: Int): Fragment {
            val args = Bundle()
            args.putString("NAVIGATION_PATH", tabList[position].path)
            val fragment = ScreenBuilderFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
