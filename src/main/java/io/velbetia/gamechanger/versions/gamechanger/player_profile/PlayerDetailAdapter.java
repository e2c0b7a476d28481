/*
 * Supplies the player profile pager with one fragment per entry in tabTypes, using each entry as
 * the tab title and handing every fragment the same argument bundle.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PlayerDetailAdapter extends FragmentStatePagerAdapter {

	private int tabCount;
	private String[] tabTypes;
	private Bundle bundle;

	public PlayerDetailAdapter(FragmentManager fm, String[] tabTypes,
	                           Bundle b, int behavior) {
		super(fm, behavior);

		this.tabTypes = tabTypes;
		// The page count is fixed from the array length at construction.
		this.tabCount = tabTypes.length;
		this.bundle = b;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTypes[position];
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;

		// Titles must match exactly, including the spaces around " Stats "; an unmatched title or
		// a null bundle returns null instead of a fragment.
		switch (tabTypes[position]) {
			case "Bio":
				if (bundle != null) {
					fragment = new PlayerBioFragment();
					fragment.setArguments(bundle);
				}
				break;

			case " Stats ":
				if (bundle != null) {
					fragment = new PlayerStatsFragment();
					fragment.setArguments(bundle);
				}
				break;

			case "Articles":
				if (bundle != null) {
					fragment = new PlayerArticlesFragment();
					fragment.setArguments(bundle);
				}
				break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return tabCount;
	}

}
