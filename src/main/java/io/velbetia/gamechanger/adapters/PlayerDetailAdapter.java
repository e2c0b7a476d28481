/*
 * Serves player-detail pages to a ViewPager. Each tab label picks one of four player fragments,
 * all given the Bundle passed to the constructor, and the label itself is the page title. The
 * caller chooses the fragment lifecycle behavior handed to the superclass.
 */
package io.velbetia.gamechanger.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.velbetia.gamechanger.fragments.squads.PlayerArticlesFragment;
import io.velbetia.gamechanger.fragments.squads.PlayerBioFragment;
import io.velbetia.gamechanger.fragments.squads.PlayerStatsFragment;
import io.velbetia.gamechanger.fragments.squads.PlayerVidsFragment;

public class PlayerDetailAdapter extends FragmentStatePagerAdapter {

    private int tabCount;
    private String[] tabTypes;
    private Bundle bundle;

    public PlayerDetailAdapter(FragmentManager fm, String[] tabCount, Bundle bundle, int behavior) {
        super(fm,behavior);
        this.tabTypes = tabCount;
        this.tabCount = tabCount.length;
        this.bundle = bundle;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTypes[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Labels become an index 0 to 3 first, " Stats " matching only with its spaces; any other
        // label keeps -1 and reaches default, which returns null.
        int index = -1;
        switch(tabTypes[position]) {
            case "Bio": index = 0; break;
            case "Videos": index = 1; break;
            case " Stats ": index = 2; break;
            case "Articles": index = 3; break;
        }

        // No case ends with break, so with a null bundle each check fails and control falls into
        // the next case. For example, a "Bio" tab with no bundle runs through cases 0 to 3 and
        // returns null from default.
        switch (index) {
            case 0: {
                if(bundle != null) {
                    PlayerBioFragment bio  = new PlayerBioFragment();
                    bio.setArguments(bundle);
                    return bio;
                }
            }
            case 1: {
                if(bundle != null) {
                    PlayerVidsFragment videos  = new PlayerVidsFragment();
                    videos.setArguments(bundle);
                    return videos;
                }
            }
            case 2: {
                if(bundle != null) {
                    PlayerStatsFragment stats = new PlayerStatsFragment();
                    stats.setArguments(bundle);
                    return stats;
                }
            }
            case 3: {
                if(bundle != null) {
                    PlayerArticlesFragment articles = new PlayerArticlesFragment();
                    articles.setArguments(bundle);
                    return articles;
                }
            }
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
