/*
 * Pages through fragments of one kind, news or video, chosen by tabType. Each page learns its
 * position through the "TAB_INDEX" argument. Search submit and cancel calls are forwarded only to
 * the page at position 0.
 */
package io.velbetia.gamechanger.versions.gamechanger.general

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.velbetia.gamechanger.versions.gamechanger.news_tv.NewsFragment
import io.velbetia.gamechanger.versions.gamechanger.news_tv.tv.VideoFragment

class NewChildTabsPagerAdapter(
    private val tabCount: Int,
    private val tabType: String,
    tabTitles: Array<String>,
    private val fm: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return tabCount;
    }

    /**
     * This tabType parameter shadows the constructor's value, so the caller decides which fragment
     * type the first page is cast to.
     */
    fun submitSearch(tabType: String, query: String?) {
        // FragmentStateAdapter tags each page "f" plus its item id, and the default item id equals
        // the position. This lookup therefore finds the first page.
        val myFragment = fm.findFragmentByTag("f" + getItemId(0))
        // Values other than "Video" or "News" cause no call.
        if(tabType == "Video") {
            (myFragment as VideoFragment).submitSearch(query)
        } else if(tabType == "News") {
            (myFragment as NewsFragment).submitSearch(query)
        }
    }

    fun cancelSearch(tabType: String) {
        val myFragment = fm.findFragmentByTag("f" + getItemId(0))
        if(tabType == "Video") {
            (myFragment as VideoFragment).cancelSearch()
        } else if(tabType == "News") {
            (myFragment as NewsFragment).cancelSearch()
        }
    }

    override fun createFragment(position: Int): Fragment {
        val args = Bundle()
        args.putInt("TAB_INDEX", position)

        var fragment: Fragment? = null
        if(tabType == "News") {
            fragment = NewsFragment()
        } else if(tabType == "Video") {
            fragment = VideoFragment()
        }

        // If tabType is neither "News" nor "Video", fragment is still null here, and the !!
        // throws.
        fragment!!.arguments = args
        return fragment
    }
}
