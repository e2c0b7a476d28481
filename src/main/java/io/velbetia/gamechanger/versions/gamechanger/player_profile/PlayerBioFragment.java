/*
 * Shows a player's biography from the PLAYER, TEAM_ID and isDarkMode arguments. onCreate reads the
 * arguments. onViewCreated attaches a PlayerBioAdapter wired to both click listeners and then
 * fetches full details through OldVolleyRequests. The callback adds the bio and, when the
 * enable_advanced_player_bio resource is true, adds each gallery, career history and awards
 * section that has entries. Gallery taps open GalleryActivity at the tapped image, and social taps
 * open a Chrome tab.
 */
package io.velbetia.gamechanger.versions.gamechanger.player_profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.gamechanger.OldVolleyRequests;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.news.ImageData;
import io.velbetia.gamechanger.news_article.news_widgets.gallery.GalleryActivity;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;

public class PlayerBioFragment extends Fragment {

	private static final String TAG = "PlayerBioFragment";
	
	private Context mContext;
	private RecyclerView recyclerView;
	private PlayerBioAdapter playerBioAdapter;
	private Player player;
	private String teamID;
	private Boolean isDarkMode;

	private View view;

	/**
	 * The gallery list is cast to Serializable for the extra, so the list the adapter passes must
	 * be serializable or the cast throws; STARTING_POSITION selects the first image shown.
	 */
	PlayerBioAdapter.ClickListener callback =
			new PlayerBioAdapter.ClickListener() {
				@Override
				public void galleryClicked(List<? extends ImageData> gallery,
				                           int position) {
					Intent intent = new Intent(requireActivity(),
							GalleryActivity.class);
					intent.putExtra("GALLERY", (Serializable) gallery);
					intent.putExtra("STARTING_POSITION", position);
					startActivity(intent);
				}
			};

	PlayerSocialsAdapter.ClickListener onSocialClicked =
			new PlayerSocialsAdapter.ClickListener() {
				@Override
				public void socialClicked(String socialLink) {
					ChromeTabLauncher.INSTANCE.launchChromeTab(getContext(),
							Uri.parse(socialLink));
				}
			};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState
	) {
		view =
				inflater.inflate(R.layout.fragment_player_bio, container, false);
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = getContext();
		Bundle bundle = getArguments();
		if (bundle != null) {
			player = bundle.getParcelable("PLAYER");
			teamID = bundle.getString("TEAM_ID");
			// getBoolean gives false when the key is absent; isDarkMode stays null only when there
			// are no arguments at all.
			isDarkMode = bundle.getBoolean("isDarkMode");

			if (player == null || teamID == null)
				return;
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
		playerBioAdapter =
				new PlayerBioAdapter(callback, onSocialClicked, isDarkMode);
		recyclerView.setAdapter(playerBioAdapter);

		// Precondition: the PLAYER argument must have been present, because player.playerID is
		// read here.
		loadPlayerDetails(player.playerID, teamID);
	}
	
	private void loadPlayerDetails(String playerID, String teamID) {
		OldVolleyRequests.INSTANCE.loadPlayerDetails(playerID, teamID,
		                                             player -> {

			                                             // A null result adds nothing and leaves the adapter
			                                             // empty.
			                                             if (player != null) {
				                                             playerBioAdapter.addBio(player);
				                                             if (
						                                             mContext.getResources().getBoolean(R.bool.enable_advanced_player_bio)) {
					                                             // Each optional section is added only when its list
					                                             // is non-null and non-empty, and always in the order
					                                             // gallery, history, awards, which is the order the
					                                             // adapter receives them.
					                                             if (player.playerProfileData.getGallery() != null && !player.playerProfileData.getGallery().isEmpty()) {
						                                             playerBioAdapter.addGallery(player);
					                                             }
					                                             if (player.playerProfileData.getCareerHistory() != null && !player.playerProfileData.getCareerHistory().isEmpty()) {
						                                             playerBioAdapter.addHistory(player);
					                                             }
					                                             if (player.playerProfileData.getCareerAwards() != null && !player.playerProfileData.getCareerAwards().isEmpty()) {
						                                             playerBioAdapter.addAwards(player);
					                                             }
				                                             }
			                                             }

			                                             // The callback is a Kotlin function type, so the
			                                             // Java lambda must return Unit.INSTANCE.
			                                             return Unit.INSTANCE;
		                                             });
	}
}
