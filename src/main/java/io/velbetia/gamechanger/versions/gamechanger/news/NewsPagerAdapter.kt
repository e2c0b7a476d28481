package io.velbetia.gamechanger.versions.gamechanger.news

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class NewsPagerAdapter(
    private val tabCount: Int,
    private val fm: FragmentManager,
    lifecycle: Lifecycle
): FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return tabCount
    }

    /**
     * FragmentStateAdapter tags its pages "f" + item id, and the default id is the position. Page
     * 0's fragment must already exist, or the call does nothing.
     */
    fun submitSearch(query: String) {
        // Forward the search to the fragment of the first page
        val fragment = fm.findFragmentByTag("f" + this.getItemId(0)) as? NewsFragment
        fragment?.submitSearch(query)
    }

    fun cancelSearch() {
        val fragment = fm.findFragmentByTag("f" + this.getItemId(0)) as? NewsFragment
        fragment?.cancelSearch()
    }

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        // The page reads its tab from TAB_INDEX. Index 0 is always the "All" tab.
        bundle.putInt("TAB_INDEX", position)

        val newsFragment = NewsFragment()
        newsFragment.arguments = bundle
        return newsFragment
    }
}
