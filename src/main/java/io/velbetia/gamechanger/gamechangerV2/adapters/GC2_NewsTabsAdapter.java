/*
 * Supplies the news tab pager with one GC2_NewsFragment per tab title, each told its tab position
 * through the TAB_INDEX argument. The fragment at position 0 is remembered when the pager
 * instantiates it, so that outside search requests can be forwarded to it; until then they are
 * ignored.
 */
package io.velbetia.gamechanger.gamechangerV2.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.velbetia.gamechanger.gamechangerV2.fragments.GC2_NewsFragment;

public class GC2_NewsTabsAdapter extends FragmentStatePagerAdapter {

    private String[] tabTypes;
    /**
     * Fixed when the adapter is built, so the number of pages follows the length of the array
     * passed in.
     */
    private int tabCount;

    private GC2_NewsFragment newsAllFragment;

    public GC2_NewsTabsAdapter(FragmentManager fm, String[] tabTypes) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTypes = tabTypes;
        this.tabCount = tabTypes.length;
    }

    /**
     * Does nothing until the first tab's fragment has been instantiated.
     */
    public void submitSearch(String query) {
        if (newsAllFragment != null) {
            newsAllFragment.submitSearch(query);
        }
    }

    public void cancelSearch() {
        if (newsAllFragment != null) {
            newsAllFragment.cancelSearch();
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTypes[position];
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();
        bundle.putInt("TAB_INDEX", position);
        Fragment fragment = new GC2_NewsFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super returns the fragment the manager already holds for this position, or creates one
        // through getItem, so capturing it here also picks up a fragment restored from saved
        // state, which getItem never sees.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            newsAllFragment = (GC2_NewsFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

}
