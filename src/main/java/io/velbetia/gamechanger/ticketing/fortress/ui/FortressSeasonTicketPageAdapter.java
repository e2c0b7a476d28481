/*
 * Supplies the season-ticket pager's pages: an optional membership-card page first, then one page
 * per season pass. getCount adds one for the membership page to the number of passes. getItem
 * builds a new fragment for the requested position, giving a pass page the whole SeasonPasses plus
 * the index of its own entry.
 */
package io.velbetia.gamechanger.ticketing.fortress.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.velbetia.gamechanger.ticketing.fortress.models.SeasonPasses;

public class FortressSeasonTicketPageAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private static final String TAG = "FortressSeasonTicketPag";
    private boolean showMembershipCard;
    private SeasonPasses seasonPasses;

    public FortressSeasonTicketPageAdapter(FragmentManager fm, Context context, SeasonPasses seasonPassResult, boolean showMembership) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state; neighbouring pages stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        seasonPasses = seasonPassResult;
        showMembershipCard = showMembership;
    }

    @Override
    public Fragment getItem(int position) {

        // The membership card, when shown, takes the first page; season passes follow
        Fragment fragment;
        Bundle bundle = new Bundle();

        if (showMembershipCard && position == 0) {
            bundle.putSerializable("POSITION", position);
            fragment = new FortressMembershipFragment();
            fragment.setArguments(bundle);
        } else {
            bundle.putSerializable("SEASON_PASSES", seasonPasses);
            // Removes the membership page from the index, so with the card on, page 1 gets pass
            // index 0.
            bundle.putSerializable("POSITION", showMembershipCard ? position -1 : position);
            fragment = new FortressSeasonPassFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null SeasonPasses or pass list adds no pages, leaving a count of 1 with the card on
        // and 0 without it.
        int count = showMembershipCard ? 1 : 0;
        if (seasonPasses != null && seasonPasses.passes != null) {
            count += seasonPasses.passes.size();
        }
        return count;
    }
}
