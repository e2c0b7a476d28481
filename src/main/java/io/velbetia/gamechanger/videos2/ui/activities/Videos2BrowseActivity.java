/*
 * Shows a browse screen whose fragment arguments are built from the launch intent's extras.
 * onCreate reads an optional category, collection and video type; for the PLAYER, MATCH or
 * PLAYLIST type it copies the matching extra into one shared Bundle and sends a screen_view
 * analytics event, and a collection or category is then added to that same bundle. Each present
 * source calls addBrowseFragment, but only on a first creation, because the fragment manager
 * restores fragments after recreation. Both finish and back play a left-to-right slide, and
 * attachBaseContext wraps the context with ViewPump.
 */
package io.velbetia.gamechanger.videos2.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.databinding.Videos2BrowseActivityBinding;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.models.PlayerAttributes;
import io.velbetia.gamechanger.models.PlayerNew;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.TeamDatum;
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity;
import io.velbetia.gamechanger.videos2.models.Videos2Category;
import io.velbetia.gamechanger.videos2.models.Videos2Collection;
import io.velbetia.gamechanger.videos2.ui.fragments.Videos2BrowseFragment;

import java.util.HashMap;

public class Videos2BrowseActivity extends BaseActivity {

    private static final String TAG = "Videos2BrowseActivity";
    private Videos2Category category;
    private Videos2Collection collection;
    private String videoType;
    private Context mContext;
    private Fragment browseFragment;
    private Videos2BrowseActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Videos2BrowseActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        Log.d(TAG, "onCreate: ");

        mContext = this.getApplicationContext();

        Intent intent = getIntent();
        // Both extras are optional and come back null when absent; the cast throws
        // ClassCastException if a different Serializable was stored under the key.
        category = (Videos2Category) intent.getSerializableExtra("VIDEO_CATEGORY");
        collection = (Videos2Collection) intent.getSerializableExtra("VIDEO_COLLECTION");
        videoType = intent.getStringExtra("VIDEO_TYPE");
        // One bundle is shared by every branch below, so keys accumulate: a launch with both a
        // collection and a category puts VIDEO_COLLECTION and VIDEO_CATEGORY into it.
        Bundle bundle = new Bundle();

        // The string match is exact and case-sensitive, so a type such as "OTHER" or "player" puts
        // nothing into the bundle yet still adds the fragment.
        if (videoType != null) {
            if (videoType.equals("PLAYER")) {
                PlayerNew player = (PlayerNew) intent.getSerializableExtra("player");
                bundle.putSerializable("player", player);
                recordPlayerAnalytics(player);
            } else if (videoType.equals("MATCH")) {
                Fixture fixture = (Fixture) intent.getSerializableExtra("fixture");
                bundle.putSerializable("fixture", fixture);
                recordMatchAnalytics(fixture);
            } else if (videoType.equals("PLAYLIST")) {
                String playlistID = intent.getStringExtra("playlistID");
                String playlistTitle = intent.getStringExtra("playlistTitle");
                // Only the ID reaches the fragment; the title is used just for analytics.
                bundle.putSerializable("playlistID", playlistID);
                recordPlaylistAnalytics(playlistID, playlistTitle);
            }

            // After recreation savedInstanceState is non-null and the restored fragment is already
            // in the container, so adding here would stack a second copy.
            if (savedInstanceState == null) {
                addBrowseFragment(bundle);
            }
        }

        if (collection != null) {
            bundle.putSerializable("VIDEO_COLLECTION", collection);
            if (savedInstanceState == null) {
                addBrowseFragment(bundle);
            }
        }

        if (category != null) {
            bundle.putSerializable("VIDEO_CATEGORY", category);
            if (savedInstanceState == null) {
                addBrowseFragment(bundle);
            }
            // Analytics runs on every onCreate, including recreation, while the fragment is added
            // only on the first.
            recordCategoryAnalytics(category);
        }
    }

    /**
     * Each call creates a new fragment and adds it to R.id.container under the tag
     * "Videos2BrowseFragment"; add does not replace a fragment already there.
     */
    private void addBrowseFragment(Bundle bundle) {
        browseFragment = new Videos2BrowseFragment();
        browseFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, browseFragment, "Videos2BrowseFragment")
                .commit();
    }

    @Override
    public void finish() {
        super.finish();
        // The slide is set after super.finish so it takes the place of the default closing
        // transition.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void recordCategoryAnalytics(Videos2Category category) {
        if (category != null) {
            HashMap<String, String> categoryParams = new HashMap<>();

            categoryParams.put("Category", category.getAttributes().getName());
            categoryParams.put("screen_name", "Browse Video Category");
            categoryParams.put("screen_class", TAG);
            AnalyticsManager.INSTANCE.sendEvent("screen_view", categoryParams);
        }
    }

    private void recordMatchAnalytics(Fixture fixture) {
        if (fixture != null) {
            HashMap matchParams = new HashMap<>();

            // Analytics.
            matchParams.put("Match_ID", fixture.getMatchID());
            // The title comes from the first two team entries, e.g. "Lions v Tigers", so
            // getTeamData must hold at least two entries or get throws IndexOutOfBoundsException.
            matchParams.put("Match_Title", ((TeamDatum) fixture.getTeamData().get(0)).getTeamName() + " v " + ((TeamDatum) fixture.getTeamData().get(1)).getTeamName());

            matchParams.put("screen_name", "Browse Match Videos");
            matchParams.put("screen_class", TAG);

            AnalyticsManager.INSTANCE.sendEvent("screen_view", matchParams);
        }
    }

    private void recordPlayerAnalytics(PlayerNew player) {
        if (player != null) {
            HashMap<String, String> playerParams = new HashMap<>();

            // Analytics.
            String playerName;
            PlayerAttributes attributes = player.getAttributes();
            // The known name wins when set; a player with a null known name falls back to
            // getPlayerName. getAttributes must not be null here.
            if (attributes.getPlayerKnownName() != null) {
                playerName = attributes.getPlayerKnownName();
            } else {
                playerName = attributes.getPlayerName();
            }

            playerParams.put("Player_ID", player.getId());
            playerParams.put("Player_Name", playerName);

            playerParams.put("screen_name", "Browse Player Videos");
            playerParams.put("screen_class", TAG);

            AnalyticsManager.INSTANCE.sendEvent("screen_view", playerParams);
        }
    }

    private void recordPlaylistAnalytics(String playlistID, String playlistTitle) {
        // Unlike the other recorders there is no null guard; HashMap accepts null values, so a
        // missing ID or title is sent as null.
        HashMap<String, String> playlistParams = new HashMap<>();

        // Analytics.
        playlistParams.put("Playlist_ID", playlistID);
        playlistParams.put("Playlist_Title", playlistTitle);

        playlistParams.put("screen_name", "Browse Playlist Videos");
        playlistParams.put("screen_class", TAG);

        AnalyticsManager.INSTANCE.sendEvent("screen_view", playlistParams);
    }

    @Override
    public void onBackPressed() {
        // Back is handled by finishing directly instead of calling super, and it applies the same
        // slide transition as finish().
        finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
