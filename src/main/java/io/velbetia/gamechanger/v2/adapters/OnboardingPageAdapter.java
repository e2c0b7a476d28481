/*
 * Supplies the pages of a swipeable onboarding flow to a FragmentPagerAdapter. The caller passes
 * an ordered list of integer type codes. Each position's code picks which onboarding fragment is
 * shown there, and the size of the list is the page count. Each fragment kind is built at most
 * once by this adapter and kept in its own field, so later requests for the same kind get the same
 * instance.
 */
package io.velbetia.gamechanger.v2.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.velbetia.gamechanger.v2.fragments.onboarding.OBCompleteFragment;
import io.velbetia.gamechanger.v2.fragments.onboarding.OBFavPlayersFragment;
import io.velbetia.gamechanger.v2.fragments.onboarding.OBLocationFragment;
import io.velbetia.gamechanger.v2.fragments.onboarding.OBLoginFragment;
import io.velbetia.gamechanger.v2.fragments.onboarding.OBNotificationsFragment;
import io.velbetia.gamechanger.v2.fragments.onboarding.OBPreferencesFragment;
import io.velbetia.gamechanger.v2.fragments.onboarding.OBSetupFragment;

import java.util.List;

public class OnboardingPageAdapter extends FragmentPagerAdapter {

    /**
     * Ordered page type codes, where the list index is the page position. The caller's list is
     * stored as given, so later changes to it alter what getCount and getItem return.
     */
    private List<Integer> tabTypes;

    /**
     * Lazily created fragment cache with one field per type code. A field stays null until its
     * page is first requested through getItem.
     */
    private OBLoginFragment loginFragment;
    private OBSetupFragment setupFragment;
    private OBNotificationsFragment notificationsFragment;
    private OBPreferencesFragment preferencesFragment;
    private OBLocationFragment locationFragment;
    private OBFavPlayersFragment favPlayersFragment;
    private OBCompleteFragment completeFragment;

    public OnboardingPageAdapter(FragmentManager fm, List<Integer> tabTypes) {
        super(fm);
        this.tabTypes = tabTypes;
    }

    @Override
    public Fragment getItem(int position) {
        // Tab types: 1 login, 2 setup, 3 notifications, 4 preferences, 5 location, 6 favourite players, 7 complete
        switch (tabTypes.get(position)) {
            case 1:
                if (loginFragment == null) {
                    loginFragment = new OBLoginFragment();
                }
                return loginFragment;
            case 2:
                if (setupFragment == null) {
                    setupFragment = new OBSetupFragment();
                }
                return setupFragment;
            case 3:
                if (notificationsFragment == null) {
                    notificationsFragment = new OBNotificationsFragment();
                }
                return notificationsFragment;
            case 4:
                if (preferencesFragment == null) {
                    preferencesFragment = new OBPreferencesFragment();
                }
                return preferencesFragment;
            case 5:
                if (locationFragment == null) {
                    locationFragment = new OBLocationFragment();
                }
                return locationFragment;
            case 6:
                if (favPlayersFragment == null) {
                    favPlayersFragment = new OBFavPlayersFragment();
                }
                return favPlayersFragment;
            case 7:
                if (completeFragment == null) {
                    completeFragment = new OBCompleteFragment();
                }
                return completeFragment;
        }

        return null;
    }


    @Override
    public int getCount() {
        return tabTypes.size();
    }
}
