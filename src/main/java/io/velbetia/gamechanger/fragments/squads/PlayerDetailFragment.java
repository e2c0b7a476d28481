/*
 * Shows one player's detail screen inside a host SquadActivity, which handles next and previous
 * navigation. onActivityCreated reads the selected player, its neighbours and a team ID from the
 * arguments, and sets a hide-stats flag from the saved teams. It then fills the header (image,
 * names, number, arrows and an optional shirt-link button) and builds a tabbed pager inside a
 * bottom sheet. Touches on the header container go through a GestureDetector, and an upward drag
 * expands the sheet. Every view lookup uses the root stored by onCreateView, so the lifecycle
 * order of onCreateView before onActivityCreated is relied on.
 */
package io.velbetia.gamechanger.fragments.squads;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import biz.laenger.android.vpbs.BottomSheetUtils;
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.SquadActivity;
import io.velbetia.gamechanger.adapters.PlayerDetailAdapter;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.models.Team;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerDetailFragment extends Fragment {

    /**
     * Root view from onCreateView; every findViewById in this class goes through it.
     */
    private View view;

    private Context mContext;
    private RelativeLayout playerContainer;
    private AppCompatButton playerKitButton;
    private AppCompatImageView playerImage;
    private AppCompatTextView playerFirstName;
    private AppCompatTextView playerSurname;
    private AppCompatTextView playerNumber;
    private LinearLayout playerNextContainer;
    private AppCompatTextView playerNextName;
    private LinearLayout playerPrevContainer;
    private AppCompatTextView playerPrevName;

    private Player player;
    private Player nextPlayer;
    private Player prevPlayer;
    private String teamID;
    /**
     * Starts false and is only ever set to true, by the saved-teams loop in onActivityCreated;
     * setupPlayerDetailTabs reads it.
     */
    private boolean hidePlayerStats;

    private GestureDetector mDetector;
    private boolean isTablet;

    private View bottomSheet;
    private CustomTabLayout bottomSheetTabLayout;
    private ViewPager bottomSheetViewPager;
    private CoordinatorLayout coordinatorLayout;
    private ViewPagerBottomSheetBehavior mBottomSheetBehavior;

    private static final String TAG = "PlayerDetailFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_player_detail, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        // The detector is built here, before the touch listener is attached below. touchListener
        // is a field set when the instance is created, so it is already non-null at that point.
        mDetector = new GestureDetector(mContext, new MyGestureListener());

        isTablet = getResources().getBoolean(R.bool.is_tablet);
        playerContainer = view.findViewById(R.id.player_detail_container);
        playerContainer.setOnTouchListener(touchListener);

        coordinatorLayout = view.findViewById(R.id.coordinator_layout);
        bottomSheet = view.findViewById(R.id.bottom_sheet);
        // ## Always use ViewPagerBottomSheetBehavior!
        if (bottomSheet != null) {
            // The behavior only exists when the layout contains bottom_sheet; onDownToUpSwipe
            // relies on it having been set here.
            mBottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
            mBottomSheetBehavior
                    .setBottomSheetCallback(new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // The callback only logs the new state, and onSlide ignores the
                            // offset, so neither changes the screen.
                            switch (newState) {
                                case ViewPagerBottomSheetBehavior.STATE_DRAGGING: {
                                    Log.d(TAG, "STATE_DRAGGING");
                                    break;
                                }
                                case ViewPagerBottomSheetBehavior.STATE_SETTLING: {
                                    Log.d(TAG, "STATE_SETTLING");
                                    break;
                                }
                                case ViewPagerBottomSheetBehavior.STATE_EXPANDED: {
                                    Log.d(TAG, "STATE_EXPANDED");
                                    break;
                                }
                                case ViewPagerBottomSheetBehavior.STATE_COLLAPSED: {
                                    Log.d(TAG, "STATE_COLLAPSED");
                                    break;
                                }
                                case ViewPagerBottomSheetBehavior.STATE_HIDDEN: {
                                    Log.d(TAG, "STATE_HIDDEN");
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        }
                    });
        }

        // Without arguments no player is shown and no tabs are built; the header keeps its layout
        // defaults.
        if (getArguments() != null) {
            Bundle bundle = this.getArguments();
            player = (Player) bundle.getSerializable("SELECTED_PLAYER");
            // The neighbour entries may be absent, giving null, which hides the matching arrow in
            // displayPlayerDetails.
            nextPlayer = (Player) bundle.getSerializable("NEXT_PLAYER");
            prevPlayer = (Player) bundle.getSerializable("PREV_PLAYER");
            teamID = bundle.getString("TEAM_ID");

            // Check if hidePlayerStats flag is set
            List<Team> savedTeams = StorageUtil.getInstance(mContext).getSavedTeamsListData();
            // Matching uses equals on each saved team's ID, so a null teamID matches nothing. A
            // null hide flag counts as not hidden, and once a matching team sets the flag no later
            // entry clears it.
            for (Team team : savedTeams) {
                if (team.getTeamID().equals(teamID)) {
                    if (team.getHidePlayerStats() != null) {
                        if (team.getHidePlayerStats()) {
                            hidePlayerStats = true;
                        }
                    }
                }
            }

            // Image, name, number and next/prev arrows
            displayPlayerDetails(player);

            // Setup detail tabs
            setupPlayerDetailTabs(player, teamID);
        }
    }

    /**
     * Fills the header from the given player and the nextPlayer and prevPlayer fields. It must run
     * after those fields are read from the arguments, because the arrows depend on them.
     */
    private void displayPlayerDetails(final Player player) {
        // Shirt button & image
        playerKitButton = view.findViewById(R.id.player_detail_shirt);
        // Hidden by default; it is shown only when the profile data has a retail link.
        playerKitButton.setVisibility(View.GONE);
        playerImage = view.findViewById(R.id.player_detail_image);
        if (player.getPlayerProfileData() != null) {
            if (player.getPlayerProfileData().getPrimaryRetailLink() != null) {
                // Show button
                playerKitButton.setVisibility(View.VISIBLE);
                playerKitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "Buy shirt link");

                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(mContext.getResources().getColor(R.color.colorPrimary));
                        CustomTabsIntent customTabsIntent = builder.build();
                        // setFlags overwrites any flags the built intent already had, leaving only
                        // FLAG_ACTIVITY_NEW_TASK.
                        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The link is read again at click time from the player passed to this
                        // method, which the listener captures.
                        customTabsIntent.launchUrl(mContext, Uri.parse(player.getPlayerProfileData().getPrimaryRetailLink()));
                    }
                });
            }
            if (player.getPlayerProfileData().getSquadImageKey() != null) {
                // The URL is the image_handler_url string with the key appended directly, with no
                // separator added.
                String url = mContext.getString(R.string.image_handler_url) + player.getPlayerProfileData().getSquadImageKey();
                Log.d(TAG, url);
                Glide.with(this)
                        .load(url)
                        .dontAnimate()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Success and failure both resume the host's postponed enter
                                // transition, so a failed load does not leave the screen waiting.
                                // Returning false lets Glide go on with its own handling of the
                                // result or the error.
                                getActivity().supportStartPostponedEnterTransition();
                                return false;
                            }
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                getActivity().supportStartPostponedEnterTransition();
                                return false;
                            }
                        })
                        .into(playerImage);
            } else {
                // The placeholder is used only when profile data exists without an image key; with
                // no profile data the image view is left untouched.
                playerImage.setImageResource(R.drawable.squad_placeholder);
            }
        }

        // Player name
        playerFirstName = view.findViewById(R.id.player_detail_firstname);
        playerSurname = view.findViewById(R.id.player_detail_surname);
        // A known name replaces both parts: the first-name view is hidden and cleared, and the
        // surname view shows the known name at the height of the player_detail_number dimension.
        if (player.getKnownName() != null) {
            playerFirstName.setVisibility(View.GONE);
            playerFirstName.setText("");
            playerSurname.setText(player.getKnownName());
            playerSurname.setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.player_detail_number));
        } else {
            playerFirstName.setVisibility(View.VISIBLE);
            playerFirstName.setText(player.getFirstName());
            playerSurname.setText(player.getSurname());
        }

        // Player number
        playerNumber = view.findViewById(R.id.player_detail_number);
        playerNumber.setText(player.getShirtNumber());

        // Next player arrow.
        playerNextContainer = view.findViewById(R.id.player_detail_next_container);
        playerNextName = view.findViewById(R.id.player_detail_next_name);
        // The arrow appears only when there is a neighbouring player, labelled with that player's
        // surname; the click itself leaves navigation to the activity.
        if (nextPlayer != null) {
            playerNextName.setText(nextPlayer.getSurname());
            playerNextContainer.setVisibility(View.VISIBLE);
            playerNextContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast assumes the host activity is a SquadActivity.
                    SquadActivity activity = (SquadActivity) getActivity();
                    activity.goToNextPlayer();
                }
            });
        } else {
            playerNextContainer.setVisibility(View.GONE);
        }

        // Prev player arrow.
        playerPrevContainer = view.findViewById(R.id.player_detail_previous_container);
        playerPrevName = view.findViewById(R.id.player_detail_prev_name);
        if (prevPlayer != null) {
            playerPrevName.setText(prevPlayer.getSurname());
            playerPrevContainer.setVisibility(View.VISIBLE);
            playerPrevContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SquadActivity activity = (SquadActivity) getActivity();
                    activity.goToPrevPlayer();
                }
            });
        } else {
            playerPrevContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tab strip and the pager in the bottom sheet. The tab order follows tabTitles,
     * with the Stats entry dropped when hidePlayerStats is set.
     */
    private void setupPlayerDetailTabs(Player player, String teamID) {
        // Tabs - & adapter
        bottomSheetTabLayout = view.findViewById(R.id.tabs);
        bottomSheetViewPager = view.findViewById(R.id.player_view_pager);
        // removeStatsTab removes an entry only on an exact match, so the spaces around " Stats "
        // must stay the same in both places.
        String[] tabTitles = {"Bio", " Stats ", "Articles", "Videos"};
        if (hidePlayerStats) {
            tabTitles = removeStatsTab(tabTitles);
        }
        bottomSheetTabLayout.removeAllTabs();
        // Adds one blank tab per title after clearing any earlier ones, e.g. three tabs when Stats
        // is removed.
        for (int i = 0; i < tabTitles.length; i++) {
            bottomSheetTabLayout.addTab(bottomSheetTabLayout.newTab());
        }

        // Pass player & team to the tab fragments
        Bundle bundle = new Bundle();
        // PlayerStatsFragment reads these same PLAYER and TEAM_ID keys from its arguments.
        bundle.putSerializable("PLAYER", player);
        bundle.putString("TEAM_ID", teamID);
        // Keeps one page on each side of the current page attached.
        bottomSheetViewPager.setOffscreenPageLimit(1);
        bottomSheetViewPager.setAdapter(new PlayerDetailAdapter(getChildFragmentManager(),
                tabTitles, bundle, 1));
        // Links the tabs to the pager's pages; MODE_FIXED spreads all tabs across the available
        // width instead of scrolling them.
        bottomSheetTabLayout.setupWithViewPager(bottomSheetViewPager);
        bottomSheetTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // ## Always do this (don't remove!)
        BottomSheetUtils.setupViewPager(bottomSheetViewPager);

        // Listener for tab click - switches the bottom sheet page
        bottomSheetTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position equals page index, so with Stats hidden position 1 opens Articles
                // rather than Stats.
                bottomSheetViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    // Expands the bottom sheet on an upward swipe.
    private void onDownToUpSwipe() {
        // Needs mBottomSheetBehavior, which exists only when the layout has a bottom_sheet view.
        // It can run on every scroll event of one upward drag, setting the same expanded state
        // each time.
        mBottomSheetBehavior.setState(ViewPagerBottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Copies the titles and drops the first element equal to " Stats ", e.g. {"Bio", " Stats ",
     * "Articles", "Videos"} becomes {"Bio", "Articles", "Videos"}. If no element matches, an equal
     * copy is returned.
     */
    private String[] removeStatsTab(String[] originalArray) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList to allow
        // removal.
        List<String> stringList = new ArrayList<>(Arrays.asList(originalArray));
        stringList.remove(" Stats ");
        return stringList.toArray(new String[0]);
    }

    /**
     * Only onScroll acts on a gesture; the other callbacks just log.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d(TAG, "onDown: ");
            // Returning true for the down event makes the touch listener claim the gesture. With
            // false the container gets no further move events, and onScroll would never fire.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.i(TAG, "onSingleTapConfirmed: ");
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Log.i(TAG, "onLongPress: ");
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.i(TAG, "onDoubleTap: ");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Log.i(TAG, "onScroll: ");
            float diffX = e1.getX() - e2.getX();
            float diffY = e1.getY() - e2.getY();
            // The arguments give a direction with rightward movement along positive x and upward
            // movement along positive y. For example, e1.y = 500 and e2.y = 300 at the same x give
            // diffY = 200 and an angle of 90 degrees, which is the upward branch.
            float angle = (float) Math.toDegrees(Math.atan2(diffY, -diffX));

            // Exactly -45 or exactly 180 degrees falls into no branch, so that event does nothing.
            if (angle > -45 && angle <= 45) {
                // Right to Left
                Log.d(TAG, "Right to Left swipe performed");
            } else if (angle >= 135 && angle < 180 || angle < -135 && angle > -180) {
                // Left to Right swipe performed
                Log.d(TAG, "Left to Right swipe performed");
            } else if (angle < -45 && angle >= -135) {
                // Up to Down swipe
                Log.d(TAG, "Up to Down swipe performed");
            } else if (angle > 45 && angle <= 135) {
                // Down to Up swipe
                Log.d(TAG, "Down to Up swipe performed");
                onDownToUpSwipe();
            }
            // Returning false reports the scroll as not consumed by the detector.
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Log.d(TAG, "onFling: ");
            return false;
        }
    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector's return value becomes the consumed result for the container's touch
            // event.
            return mDetector.onTouchEvent(event);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Sends the event with null parameters on every resume. mContext was set in
        // onActivityCreated, which runs before onResume.
        AnalyticsManager.getInstance(mContext).sendEvent("Latest_Screen_Views", null);
    }
}
