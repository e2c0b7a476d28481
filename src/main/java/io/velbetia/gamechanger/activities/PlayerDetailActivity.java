/*
 * Shows a player detail screen built from a Player and a team id passed as Intent extras: a header
 * image, the player's name, a shirt number, an optional kit-purchase button and a four-tab pager.
 * onCreate fills these views and tabs only when both extras are present. An app-bar offset
 * listener tracks whether the bar is expanded, fully collapsed or in between, and shows the
 * toolbar name only when it is fully collapsed. Touches on the collapsing toolbar feed a
 * GestureDetector, whose horizontal swipes call goToPreviousPlayer or goToNextPlayer.
 */
package io.velbetia.gamechanger.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.ParentTabsPagerAdapter;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.widgets.CustomTabLayout;
import io.velbetia.gamechanger.widgets.GradientTextView;

public class PlayerDetailActivity  extends AppCompatActivity {

    private static final String TAG = "PlayerDetailActivity";
    private Context mContext;
    /**
     * Receives the touch events forwarded by touchListener from the collapsing toolbar.
     */
    private GestureDetector mDetector;

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private CoordinatorLayout coordinatorLayout;
    private AppCompatImageView playerImage;
    private GradientTextView playerNumber;
    private AppCompatTextView playerFirstName, playerSurname, toolbarPlayerName;
    private AppCompatImageButton backButton;
    private AppCompatButton playerKitButton;
    private CustomTabLayout tabLayout;
    private ViewPager viewPager;
    private Player player;
    private String teamID;

    /**
     * Last known app-bar position, used so that the toolbar name's visibility is set only when the
     * position category changes.
     */
    private enum State {EXPANDED, COLLAPSED, IDLE}
    /**
     * Starts as null, so the first offset callback always sets the visibility whichever branch it
     * takes.
     */
    private State state;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail);
        this.mContext = this.getApplicationContext();

        boolean isTabletDisplay = this.getResources().getBoolean(R.bool.is_tablet);
        boolean landscapeAllowed = this.getResources().getBoolean(R.bool.landscape_allowed);

        if (!isTabletDisplay || !landscapeAllowed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mDetector = new GestureDetector(this, new MyGestureListener());

        playerKitButton = findViewById(R.id.player_detail_shirt);
        // Hidden by default; it becomes visible only when the player's profile data holds a retail
        // link.
        playerKitButton.setVisibility(View.GONE);

        this.backButton = findViewById(R.id.toolbar_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        coordinatorLayout = findViewById(R.id.coordinator_layout);
        appBarLayout = findViewById(R.id.appbar);
        toolbarPlayerName = findViewById(R.id.player_name_toolbar);
        // The listener is a field initializer, so it already exists when onCreate registers it.
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setOnTouchListener(touchListener);

        final Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, and casting null is allowed,
        // so a missing player simply fails the check below.
        this.player = (Player) intent.getSerializableExtra("PLAYER");
        this.teamID = intent.getStringExtra("TEAM_ID");


        // If either extra is missing, every view keeps its layout defaults and no tabs or pager
        // adapter are set up.
        if (player != null && teamID != null) {
            playerImage = findViewById(R.id.player_detail_image);
            // Tablets align the image to the end edge, while phones crop it to fill the view.
            if (isTabletDisplay) {
                playerImage.setScaleType(ImageView.ScaleType.FIT_END);
            } else {
                playerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // Without profile data, neither a remote image nor the placeholder is set, and the kit
            // button stays hidden.
            if (player.getPlayerProfileData() != null) {
                if (this.player.getPlayerProfileData().getPrimaryRetailLink() != null) {
                    this.playerKitButton.setVisibility(View.VISIBLE);
                    this.playerKitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "Buy shirt link");

                            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            builder.setToolbarColor(mContext.getResources().getColor(R.color.colorPrimary));
                            final CustomTabsIntent customTabsIntent = builder.build();
                            // launchUrl is given the application context rather than the activity,
                            // and Android requires FLAG_ACTIVITY_NEW_TASK to start an activity
                            // from a non-activity context.
                            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            customTabsIntent.launchUrl(mContext, Uri.parse(player.getPlayerProfileData().getPrimaryRetailLink()));
                        }
                    });

                }

                if (player.getPlayerProfileData().getSquadImageKey() != null) {
                    // The URL is the configured base string followed directly by the image key,
                    // with no separator added between them.
                    String imageUrl = mContext.getString(R.string.image_handler_url) + player.getPlayerProfileData().getSquadImageKey();
                    Log.d(TAG, imageUrl);
                    // Both callbacks resume the postponed enter transition, so a failed load does
                    // not leave it waiting, and returning false lets Glide go on with its normal
                    // handling of the target.
                    Glide.with(this).load(imageUrl).dontAnimate().listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            supportStartPostponedEnterTransition();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            supportStartPostponedEnterTransition();
                            return false;
                        }
                    }).into(playerImage);

                } else {
                    playerImage.setImageResource(R.drawable.squad_placeholder);
                }
            }

            toolbarPlayerName = findViewById(R.id.player_name_toolbar);

            playerFirstName = findViewById(R.id.player_detail_firstname);
            playerSurname = findViewById(R.id.player_detail_surname);
            // A known name replaces both name fields: the first-name view becomes INVISIBLE, so it
            // keeps its space, and the surname view shows the known name.
            if (player.getKnownName() != null) {
                toolbarPlayerName.setText(player.getKnownName());
                playerFirstName.setVisibility(View.INVISIBLE);
                playerFirstName.setText("");

                playerSurname.setText(player.getKnownName());
            } else {
                toolbarPlayerName.setText(player.getFirstName() + " " + player.getSurname());

                playerFirstName.setVisibility(View.VISIBLE);
                playerFirstName.setText(player.getFirstName());
                playerSurname.setText(player.getSurname());
            }

            playerNumber = findViewById(R.id.player_detail_number);
            playerNumber.setText(player.getShirtNumber());

            this.tabLayout = findViewById(R.id.tabs);
            this.viewPager = findViewById(R.id.viewpager);

            setupPlayerDetailTabs(player);

        }
    }

    private void goToPreviousPlayer() {
        Log.d(TAG, "goToPreviousPlayer");
    }

    private void goToNextPlayer() {
        Log.d(TAG, "goToNextPlayer");

    }


    private void setupPlayerDetailTabs(Player player) {
        // These titles are passed to the pager adapter, and their count sets how many tabs are
        // created.
        String[] tabTitles = {"Bio",  " Stats ", "Articles", "Videos"};

        // Remove existing tabs:
        this.tabLayout.removeAllTabs();

        // Add new tabs
        for (int i = 0; i < tabTitles.length; i++) {
            this.tabLayout.addTab(tabLayout.newTab());
        }

        // Set up view pager
        Bundle playerBundle = new Bundle();
        // Uses the same "PLAYER" and "TEAM_ID" keys as the launching Intent, so the tab fragments
        // read the same data.
        playerBundle.putSerializable("PLAYER", player);
        playerBundle.putString("TEAM_ID", teamID);

        ParentTabsPagerAdapter adapter = new ParentTabsPagerAdapter(getSupportFragmentManager(), tabTitles, playerBundle);
        this.viewPager.setAdapter(adapter);
        // Keeps the selected tab in step with pages reached by swiping the pager.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));



        // Attach tabs to the view pager
        this.tabLayout.setupWithViewPager(viewPager);
        // Fixed mode divides the width among all tabs instead of letting them scroll.
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);




        // Switch the pager page when a tab is selected
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager when the user taps a tab, so tab selection and page stay in step
                // in both directions.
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



    /**
     * Recognise and manage collapsed toolbar offset
     */
    AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // The offset is 0 when fully expanded and grows more negative as the bar collapses;
            // for example, with a total scroll range of 300, an offset of -300 counts as
            // collapsed, while -150 counts as idle and keeps the name hidden.
            if (offset == 0) {
                if (state != PlayerDetailActivity.State.EXPANDED) {
                    toolbarPlayerName.setVisibility(View.GONE);
                }
                state = PlayerDetailActivity.State.EXPANDED;
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                if (state != PlayerDetailActivity.State.COLLAPSED) {
                    toolbarPlayerName.setVisibility(View.VISIBLE);
                }
                state = PlayerDetailActivity.State.COLLAPSED;
            } else {
                if (state != PlayerDetailActivity.State.IDLE) {
                    toolbarPlayerName.setVisibility(View.GONE);
                }
                state = PlayerDetailActivity.State.IDLE;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returns whether the detector handled the event; onDown returning true keeps the rest
            // of the gesture flowing to the detector.
            return mDetector.onTouchEvent(motionEvent);
        }
    };


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both thresholds are in pixels; the "velocity" threshold is actually compared with
         * onScroll's per-callback scroll distance, not with a real velocity.
         */
        private static final int SWIPE_THRESHOLD = 20;
        private static final int SWIPE_VELOCITY_THRESHOLD = 20;

        @Override
        public boolean onDown(MotionEvent e) {
            Log.d(TAG, "onDown: ");
            // Returning true from onDown is needed for GestureDetector to deliver the later scroll
            // and fling callbacks of the same gesture.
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
            // Any exception thrown while reading the two events is printed, and the gesture is
            // reported as unhandled.
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The axis with the larger total movement decides the swipe direction; for
                // example, diffX -60, diffY 10 and distanceX 25 pass both thresholds and count as
                // a left swipe, which calls goToNextPlayer.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(distanceX) > SWIPE_VELOCITY_THRESHOLD) {
                        // A positive diffX means the finger moved right, which maps to the
                        // previous player.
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
            // Flings are consumed without any action, so only onScroll can trigger player
            // navigation.
            return true;
        }

        public void onSwipeRight() {
            Log.d(TAG, "onSwipeRight");
            goToPreviousPlayer();
        }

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

}
