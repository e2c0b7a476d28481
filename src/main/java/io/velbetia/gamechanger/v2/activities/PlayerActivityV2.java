/*
 * Shows one player's detail screen from a Player and a team ID passed in the launching Intent.
 * onCreate fills the header with the photo, names, shirt number, favourite star and an optional
 * kit-purchase button, then builds the tab pager through setupPlayerDetailTabs, then calls
 * loadPlayerDetails. The Volley response from that call is handed to showPlayerKeyStats, which
 * fills three stat slots. The hidePlayerStats flag is read from the saved team list before the
 * tabs are built, because it both drops the Stats tab and hides the stat container. An app bar
 * offset listener swaps the toolbar between a clear look and a coloured bar showing the player's
 * name as the header collapses. A gesture detector fed by touches on the collapsing toolbar turns
 * horizontal drags into previous/next player calls.
 */
package io.velbetia.gamechanger.v2.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.BaseActivity;
import io.velbetia.gamechanger.adapters.ParentTabsPagerAdapter;
import io.velbetia.gamechanger.helpers.VolleyRequest;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerActivityV2 extends BaseActivity {

    private static final String TAG = "PlayerDetailActivity";

    /**
     * Application context rather than the activity. Because it is not an Activity, launching the
     * custom tab from it needs FLAG_ACTIVITY_NEW_TASK, which is set in the kit button handler.
     */
    private Context mContext;

    private Player player;

    private GestureDetector mDetector;

    /**
     * Stays false unless a saved team with the same ID has its hide option set to true. It is read
     * by both setupPlayerDetailTabs and showPlayerKeyStats, so onCreate must set it before calling
     * either of them.
     */
    private boolean hidePlayerStats;

    // Toolbar
    private Toolbar toolbar;
    private AppCompatTextView toolbarPlayerName;
    private AppCompatImageButton backButton;

    // UI controls
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private CoordinatorLayout coordinatorLayout;

    private CustomTabLayout tabLayout;
    private ViewPager viewPager;
    private FloatingActionButton playerKitButton;

    // Player information
    private AppCompatImageView playerImage;
    private AppCompatTextView playerFirstName;
    private AppCompatTextView playerSurname;
    private AppCompatImageView playerFavStar;
    private AppCompatTextView playerNumber;
    /**
     * Sent as the teamID query parameter of the details request, and put into the argument bundle
     * handed to every tab page.
     */
    private String teamID;

    /**
     * Lets the offset listener restyle the toolbar only when the app bar moves into a different
     * band, not on every scroll pixel.
     */
    private enum State {EXPANDED, COLLAPSED, IDLE}

    // player stats
    private LinearLayout playerStatContainer;
    private AppCompatTextView playerStatValue1;
    private AppCompatTextView playerStatValue2;
    private AppCompatTextView playerStatValue3;
    private AppCompatTextView playerStatKey1;
    private AppCompatTextView playerStatKey2;
    private AppCompatTextView playerStatKey3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_player_detail);
        this.mContext = getApplicationContext();

        // Portrait is forced unless both resource flags are true. For example, a tablet with
        // landscape_allowed false is still locked to portrait.
        boolean tablet = getResources().getBoolean(R.bool.is_tablet);
        boolean allowLandscape = getResources().getBoolean(R.bool.landscape_allowed);
        if (!tablet || !allowLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // This detector only sees events that touchListener forwards from the collapsing toolbar.
        mDetector = new GestureDetector(this, new MyGestureListener());

        playerKitButton = findViewById(R.id.player_detail_shirt);
        // Hidden by default; it is made visible below only when the player's profile data carries
        // a retail link.
        playerKitButton.setVisibility(View.GONE);

        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        appBarLayout = findViewById(R.id.appbar);
        toolbarPlayerName = findViewById(R.id.player_name_toolbar);
        // The listener is a field initialised at construction, so it already exists when it is
        // registered here.
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setOnTouchListener(touchListener);

        toolbar = findViewById(R.id.toolbar);

        Intent intent = getIntent();
        // The Player arrives as a Serializable extra under "PLAYER", and the team ID arrives as a
        // string extra under "TEAM_ID".
        this.player = (Player) intent.getSerializableExtra("PLAYER");
        this.teamID = intent.getStringExtra("TEAM_ID");

        // If either extra is missing, nothing below runs: the views keep their layout defaults, no
        // tabs are built and no request is sent.
        if (this.player != null && this.teamID != null) {
            // Hide player stats if the saved team with this ID asks for it
            List<Team> savedTeams = StorageUtil.getInstance(this.mContext).getSavedTeamsListData();
            // Every saved team is checked, and any match whose flag is TRUE sets the flag; nothing
            // sets it back to false. The null check is there because getHidePlayerStats can return
            // null, and unboxing a null Boolean would throw.
            for (Team team: savedTeams) {
                if (team.getTeamID().equals(teamID)) {
                    if (team.getHidePlayerStats() != null && team.getHidePlayerStats()) {
                        hidePlayerStats = true;
                    }
                }
            }

            playerImage = findViewById(R.id.player_detail_image);
            // Tablets anchor the photo to the end edge without cropping, while phones crop it to
            // fill the view.
            if (tablet) {
                playerImage.setScaleType(ImageView.ScaleType.FIT_END);
            } else {
                playerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // ** Player Image **
            if (this.player.getPlayerProfileData() != null) {
                if (this.player.getPlayerProfileData().getPrimaryRetailLink() != null) {
                    playerKitButton.setVisibility(View.VISIBLE);
                    playerKitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Custom tab intent
                            Log.d(TAG, "Buy shirt link");
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(mContext.getResources().getColor(R.color.colorPrimary));
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Opens the retail link in a Chrome Custom Tab whose toolbar uses the
                            // app's primary colour.
                            customTabsIntent.launchUrl(mContext, Uri.parse(player.getPlayerProfileData().getPrimaryRetailLink()));
                        }
                    });
                }

                String playerImageUrl;
                if (this.player.getPlayerProfileData().getProfileImageKey() != null) {
                    // The URL is the image handler base string with the profile key appended
                    // directly; no separator is added between them.
                    playerImageUrl = this.mContext.getString(R.string.image_handler_url) + this.player.getPlayerProfileData().getProfileImageKey();
                    Log.d(TAG, playerImageUrl);

                    Glide.with(this)
                            .load(playerImageUrl)
                            .dontAnimate()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Releases any postponed enter transition even when the image
                                    // fails, so the screen is not left waiting. Returning false
                                    // lets Glide carry on with its default handling.
                                    PlayerActivityV2.this.supportStartPostponedEnterTransition();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Same release on success. Returning false lets Glide set the
                                    // drawable into playerImage itself.
                                    PlayerActivityV2.this.supportStartPostponedEnterTransition();
                                    return false;
                                }
                            })
                            .into(playerImage);
                } else {
                    playerImage.setImageResource(R.drawable.squad_placeholder);
                }
            }

            // Player names
            toolbarPlayerName = findViewById(R.id.player_name_toolbar);
            playerFirstName = findViewById(R.id.player_detail_firstname);
            playerSurname = findViewById(R.id.player_detail_surname);
            playerFavStar = findViewById(R.id.player_detail_favourite_star);

            // A known name replaces the two-part name everywhere. For example, a known name
            // "Ronaldo" puts "Ronaldo" in the toolbar and the surname field and hides the
            // first-name field. Otherwise the toolbar shows "First Surname" and both fields are
            // filled.
            if (this.player.getKnownName() != null) {
                this.toolbarPlayerName.setText(this.player.getKnownName());
                playerFirstName.setVisibility(View.GONE);
                playerFirstName.setText("");
                playerSurname.setText(this.player.getKnownName());

            } else {
                this.toolbarPlayerName.setText(this.player.getFirstName() + " " + this.player.getSurname());
                playerFirstName.setVisibility(View.VISIBLE);
                playerFirstName.setText(this.player.getFirstName());
                playerSurname.setText(this.player.getSurname());
            }

            // Player favourite star
            playerFavStar.setVisibility(View.GONE);
            // The star is hidden first and shown only if a stored favourite has an equal player
            // ID. A null favourites list leaves it hidden.
            List<Player> favouritePlayers = StorageUtil.getInstance(this.mContext).getFavouritePlayers();
            if (favouritePlayers != null) {
                for (Player favPlayer: favouritePlayers) {
                    if (favPlayer.getPlayerID().equals(this.player.getPlayerID())) {
                        playerFavStar.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Player Number
            playerNumber = findViewById(R.id.player_detail_number);
            playerNumber.setText(this.player.getShirtNumber());

            // ** Tabs **
            tabLayout = findViewById(R.id.tabs);
            viewPager = findViewById(R.id.viewpager);
            // The tabs are built after hidePlayerStats is settled, so the Stats tab can already be
            // dropped here.
            this.setupPlayerDetailTabs(this.player);

            // Load player details
            this.loadPlayerDetails(this.player.getPlayerID(), teamID);
        }
    }

    // Get some player details
    private void loadPlayerDetails(String playerID, final String teamID) {
        Uri.Builder builder = new Uri.Builder();
        // The base URL and the endpoint path are joined as an already-encoded path. The two
        // appendQueryParameter calls then encode their values and add ?playerID=…&teamID=….
        builder.encodedPath(this.mContext.getString(R.string.base_api_url) + this.mContext.getString(R.string.player_get_single_url));
        builder.appendQueryParameter("playerID", playerID);
        builder.appendQueryParameter("teamID", teamID);
        String builderUri = builder.build().toString();

        Log.d(TAG, builderUri);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, builderUri, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());

                        try {
                            Gson gson = new Gson();
                            // The response's "body" field holds a JSON string, which is parsed
                            // into a new Player; this local object shadows the field. Only its
                            // stats are used. A missing "body" field throws JSONException, which
                            // is printed, and no stats are shown.
                            Player player = gson.fromJson(response.getString("body"), Player.class);

                            // Show important stats for this player
                            showPlayerKeyStats(player);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the stat views keep their layout defaults.
                Log.d(TAG, error.toString());
            }
        });

        int socketTimeout = 5000;
        // Each attempt waits 5000 ms. Volley's defaults give one retry with a backoff multiplier
        // of 1, so the retry waits 5000 + 5000 × 1 = 10000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);

        // Add the request to the RequestQueue.
        VolleyRequest.getInstance(this.mContext).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Views are looked up on each call, so the method depends only on the inflated layout, not on
     * onCreate having stored them. When the stats are hidden the whole container is removed. When
     * getPlayerStats is null nothing changes. Otherwise the three slots are filled.
     */
    private void showPlayerKeyStats(Player player) {
        playerStatContainer = findViewById(R.id.player_detail_stat_container);
        playerStatValue1 = findViewById(R.id.player_detail_stat_1_value);
        playerStatValue2 = findViewById(R.id.player_detail_stat_2_value);
        playerStatValue3 = findViewById(R.id.player_detail_stat_3_value);
        playerStatKey1 = findViewById(R.id.player_detail_stat_1_key);
        playerStatKey2 = findViewById(R.id.player_detail_stat_2_key);
        playerStatKey3 = findViewById(R.id.player_detail_stat_3_key);

        if (this.hidePlayerStats) {
            playerStatContainer.setVisibility(View.GONE);
        } else if (player.getPlayerStats() != null) {
            // The position must equal exactly "Goalkeeper", including case. Putting the constant
            // first means a null position falls through to the outfield labels instead of
            // throwing.
            if ("Goalkeeper".equals(player.getPosition())) {
                playerStatKey1.setText("Appearances");
                // Any null count is shown as "0", not left blank, in both branches.
                playerStatValue1.setText(player.getPlayerStats().getAppearances() != null ?
                        String.valueOf(player.getPlayerStats().getAppearances()) : "0");
                playerStatKey2.setText("Clean Sheets");
                playerStatValue2.setText(player.getPlayerStats().getCleanSheets() != null ?
                        String.valueOf(player.getPlayerStats().getCleanSheets()) : "0");
                playerStatKey3.setText("Goals Conceded");
                playerStatValue3.setText(player.getPlayerStats().getGoalsConceded() != null ? String.valueOf(player.getPlayerStats().getGoalsConceded()) : "0");

            } else {
                playerStatKey1.setText("Appearances");
                playerStatValue1.setText(player.getPlayerStats().getAppearances() != null ?
                        String.valueOf(player.getPlayerStats().getAppearances()) : "0");
                playerStatKey2.setText("Goals");
                playerStatValue2.setText(player.getPlayerStats().getGoals() != null ?
                        String.valueOf(player.getPlayerStats().getGoals()) : "0");
                playerStatKey3.setText("Assists");
                playerStatValue3.setText(player.getPlayerStats().getGoalAssists() != null ? String.valueOf(player.getPlayerStats().getGoalAssists()) : "0");
            }
        }
    }

    /**
     * Sorts each offset into one of three bands. At offset 0 the bar is expanded. If the absolute
     * offset is at least the total scroll range, the bar is collapsed. Anything in between is
     * idle. For example, with a range of 300, an offset of -300 means collapsed and -150 means
     * idle. The state starts as null, so the first callback always applies a style. Only the
     * collapsed band shows the name on a primary-coloured toolbar.
     */
    AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        private State state;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (this.state != State.EXPANDED) {
                    toolbarPlayerName.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                }
                this.state = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (this.state != State.COLLAPSED) {
                    toolbarPlayerName.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                }
                this.state = State.COLLAPSED;
            } else {
                if (this.state != State.IDLE) {
                    toolbarPlayerName.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                }
                this.state = State.IDLE;
            }
        }
    };

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_VELOCITY_THRESHOLD = 20;
        private static final int SWIPE_THRESHOLD = 20;

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d(TAG, "onDown: ");
            // don't return false here or else none of the other
            // gestures will work
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.i(TAG, "onSingleTapConfirmed: ");
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.i(TAG, "onLongPress: ");
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.i(TAG, "onDoubleTap: ");
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i(TAG, "onScroll: ");
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // The dominant axis is decided first, so a diagonal drag counts as horizontal or
                // as vertical, never as both.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(distanceX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                }
                else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(distanceY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d(TAG, "onFling: ");

            // Returning true marks the fling as consumed, but no action follows from it.
            return true;
        }

        /**
         * Reached from a rightward horizontal drag in onScroll.
         */
        public void onSwipeRight() {
            Log.d(TAG, "onSwipeRight");
            goToPreviousPlayer();
        }

        /**
         * Reached from a leftward horizontal drag in onScroll.
         */
        public void onSwipeLeft() {
            Log.d(TAG, "onSwipeLeft");
            goToNextPlayer();
        }

        public void onSwipeTop() {
            Log.d(TAG, "onSwipeTop");
        }

        public void onSwipeBottom() {
            Log.d(TAG, "onSwipeBottom");
        }

    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The detector's result decides whether the collapsing toolbar consumes the touch.
            // onDown returns true, so every gesture that starts there is consumed.
            return mDetector.onTouchEvent(motionEvent);
        }
    };

    private void goToPreviousPlayer() {
        Log.d(TAG, "goToPreviousPlayer");
    }

    private void goToNextPlayer() {
        Log.d(TAG, "goToNextPlayer");
    }

    private void setupPlayerDetailTabs(Player player) {
        // The spaces in " Stats " must match removeStatsTab's string exactly, or that tab will not
        // be removed.
        String[] titles = { "Bio", " Stats ", "Articles", "Videos"};
        if (this.hidePlayerStats) {
            titles = removeStatsTab(titles);
        }

        // remove the tabs from UI
        this.tabLayout.removeAllTabs();

        // The number of placeholder tabs follows the titles array: four normally, or three when
        // the stats tab is removed.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        Bundle args = new Bundle();
        args.putSerializable("PLAYER", player);
        args.putString("TEAM_ID", this.teamID);

        // Every page receives the same bundle holding the player and the team ID. The adapter also
        // gets the titles, which it uses as page titles.
        viewPager.setAdapter(new ParentTabsPagerAdapter(getSupportFragmentManager(), titles, args));

        // Create a change listener for selected tabs
        TabLayout.TabLayoutOnPageChangeListener tabLayoutOnPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        // Makes the tab indicator follow swipes of the pager.
        viewPager.addOnPageChangeListener(tabLayoutOnPageChangeListener);

        // Connect ViewPager to TabLayout
        // Populate its children (tabs) from the titles of each page in the ViewPager
        this.tabLayout.setupWithViewPager(viewPager);
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Create a listener for when tabs are select by user (or something else!)
        // This is used to update the ViewPager to the selected tab
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tab the user picked, keeping the pager and the tab strip
                // in the same position.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private String[] removeStatsTab(String[] titles) {
        // The array is copied into an ArrayList because the list from Arrays.asList has a fixed
        // size. remove(Object) then deletes the first equal entry, so {"Bio", " Stats ",
        // "Articles", "Videos"} becomes {"Bio", "Articles", "Videos"}. If the title is absent, the
        // array comes back unchanged.
        List<String> list = new ArrayList<String>(Arrays.asList(titles));
        list.remove(" Stats ");
        titles = list.toArray(new String[0]);
        return titles;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void attachBaseContext(Context newBase){
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
