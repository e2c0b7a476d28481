/*
 * Supplies the two tabs of a ViewPager: videos at position 0 and news at position 1, with matching
 * titles. Each fragment is created on first request and kept in a field, so later requests for a
 * position return the same instance. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * tab's fragment is resumed.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.velbetia.gamechanger.v2.fragments.MembersNewsFragment;
import io.velbetia.gamechanger.v2.fragments.MembersVideoFragment;

public class MembersTabsPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "MatchCenterTabsAdapter";

    private int tabCount;
    private Bundle bundle;
    private MembersVideoFragment membersVideoFragment;
    private MembersNewsFragment membersNewsFragment;

    public MembersTabsPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 and 1 are the only valid pages, matching getCount. Any other position returns
        // null.
        switch (position) {
            case 0:
                if (membersVideoFragment == null) {
                    membersVideoFragment = new MembersVideoFragment();
                }
                return membersVideoFragment;
            case 1:
                if (membersNewsFragment == null) {
                    membersNewsFragment = new MembersNewsFragment();
                }
                return membersNewsFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Fixed page count; it must match the cases handled in getItem and getPageTitle.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Videos";
            case 1:
                return "News";
            default:
                return null;
        }
    }
}
