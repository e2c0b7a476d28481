/*
 * Drives the account screen, switching between signed-in and signed-out views and showing
 * membership, customer number, rewards status and a row of favourite players. onCreateView
 * inflates the layout; onActivityCreated then registers a local broadcast receiver, binds the
 * views and click handlers, and renders the auth state and favourites. Login, logout and
 * entitlement broadcasts re-run the auth rendering until the receiver is removed in onDestroyView.
 * Favourites are rebuilt on every resume, and the reward-points request this makes reports back
 * through the two snackbar callbacks. A successful theme change restarts the host activity.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.models.Player;
import io.velbetia.gamechanger.rewards.RewardsActionEnum;
import io.velbetia.gamechanger.rewards.RewardsManager;
import io.velbetia.gamechanger.rewards.RewardsMethod;
import io.velbetia.gamechanger.utils.StorageUtil;
import io.velbetia.gamechanger.v2.activities.FavPlayerActivity;
import io.velbetia.gamechanger.v2.activities.NotificationsActivityV2;
import io.velbetia.gamechanger.v2.activities.ThemeActivity;
import io.velbetia.gamechanger.v2.adapters.BottomSheetFavPlayerAdapter;

import java.util.List;

public class AccountFragmentV2 extends BaseFragment implements
    View.OnClickListener, BottomSheetFavPlayerAdapter.ClickListener, RewardsMethod.AssignPointsCallback
{
    private static final String TAG = "AccountFragmentV2";

    /**
     * Set in onActivityCreated; every later method reads it, so none of them may run before that
     * callback.
     */
    private Context mContext;
    private View view;
    private AppCompatImageButton toolbarBack;
    private LinearLayout loginButtonsContainer, favPlayersButton,
        membershipContainer, rewardsContainer, balanceContainer;
    private AppCompatButton notificationsButton, logoutButton,
        themeButton, authButton;
    private AppCompatTextView username, membership, customerNumber, rewardsPoints,
        rewardsLabel, rewardsBalance;

    private RecyclerView favPlayersRecyclerView;
    private BottomSheetFavPlayerAdapter favPlayersAdapter;

    /**
     * Request codes passed with the launches below; onActivityResult acts only on the theme code.
     */
    private static final int LAUNCH_THEME_ACTIVITY = 3243;
    private static final int LAUNCH_REWARDS_ACTIVITY = 3246;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.v2_fragment_account, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();

        // Register local broadcast receiver
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("login-successful"));
        // The same receiver instance is registered once per action, and the single
        // unregisterReceiver call in onDestroyView removes all three filters.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("logout-successful"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMessageReceiver, new IntentFilter("entitlements-successful"));

        username = view.findViewById(R.id.account_username);
        membership = view.findViewById(R.id.account_membership);
        customerNumber = view.findViewById(R.id.account_customer_number);
        membershipContainer = view.findViewById(R.id.account_membership_container);
        toolbarBack = view.findViewById(R.id.toolbar_back);
        loginButtonsContainer = view.findViewById(R.id.account_login_buttons_container);
        favPlayersButton = view.findViewById(R.id.account_fav_players_button);
        notificationsButton = view.findViewById(R.id.account_notifications_button);
        logoutButton = view.findViewById(R.id.account_logout_button);
        authButton = view.findViewById(R.id.explore_account_auth_button);
        themeButton = view.findViewById(R.id.account_colour_mode);
        rewardsContainer = view.findViewById(R.id.account_rewards_container);
        rewardsPoints = view.findViewById(R.id.account_reward_value);
        rewardsLabel = view.findViewById(R.id.account_reward_label);
        balanceContainer = view.findViewById(R.id.account_rewards_balance_container);
        rewardsBalance = view.findViewById(R.id.account_reward_balance);

        favPlayersButton.setOnClickListener(this);
        notificationsButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        toolbarBack.setOnClickListener(this);
        authButton.setOnClickListener(this);
        themeButton.setOnClickListener(this);
        rewardsContainer.setOnClickListener(this);

        // Both calls write to the views looked up above, so they must follow the findViewById
        // calls.
        toggleActiveScreenState();
        getFavouritePlayers();
    }

    private void getFavouritePlayers()
    {
        List<Player> favPlayers = StorageUtil.getInstance(mContext).getFavouritePlayers();
        // A null list sets nothing up. An empty list still builds the row with no items, but asks
        // for no reward points, as no favourite player has been chosen.
        if(favPlayers != null)
        {
            // Points are requested each time a list holding a favourite is loaded, including on
            // every resume. This fragment is the callback, so the result lands in
            // assignPointsSuccess or assignPointsError.
            if(!favPlayers.isEmpty())
                RewardsManager.getInstance(mContext).getRewardsProvider().allocateRewardPoints(this, RewardsActionEnum.ACTION_FAVOURITE_PLAYER, null, null);

            // A fresh adapter replaces the old one on each call, so running from both
            // onActivityCreated and onResume does not duplicate rows.
            favPlayersRecyclerView = (RecyclerView) view.findViewById(R.id.account_fav_players_button_recycler);
            favPlayersAdapter = new BottomSheetFavPlayerAdapter(mContext, this);
            // The fling listener is cleared and the layout frozen, so the row ignores scrolling
            // and shows players in a fixed strip.
            favPlayersRecyclerView.setOnFlingListener(null);
            favPlayersRecyclerView.setLayoutFrozen(true);
            favPlayersRecyclerView.setAdapter(favPlayersAdapter);
            favPlayersRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            // Players are added in the order storage returns them.
            for (Player player : favPlayers) {
                favPlayersAdapter.addSmall(player);
            }
        }
    }

    /**
     * Reads the login state afresh on each call and redraws every auth-dependent view, so it
     * serves both the first render and each broadcast.
     */
    private void toggleActiveScreenState()
    {
        Log.d(TAG, "toggleActiveScreenState");
        if(LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn())
        {
            Log.d(TAG, "1");
            // User is logged in
            if(LoginManager.getInstance(mContext).getAuthMethod().getUsername() != null)
            {
                username.setText(LoginManager.getInstance(mContext).getAuthMethod().getUsername());
            }

            if(LoginManager.getInstance(mContext).getAuthMethod().isPaidMember())
            {
                membership.setText(LoginManager.getInstance(mContext).getAuthMethod().getMembershipLevel());
                membership.setBackgroundResource(R.drawable.background_account_paid);
            }
            else
            {
                membership.setText("Digital Account");
                membership.setBackgroundResource(R.drawable.background_account_freemium);
            }

            // The number comes from the validated token's "customerNumber" claim; both a Java null
            // and the literal text "null" hide the row.
            String customerNumberValue = LoginManager.getInstance(mContext).getAuthMethod().getValidatedToken().getClaim("customerNumber").asString();
            if(customerNumberValue != null && !customerNumberValue.equals("null"))
            {
                customerNumber.setText("Customer No: " + customerNumberValue);
                customerNumber.setVisibility(View.VISIBLE);
            }
            else
            {
                customerNumber.setVisibility(View.GONE);
            }
            membershipContainer.setVisibility(View.VISIBLE);

            loginButtonsContainer.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
            // Rewards views are filled only for signed-in users; the signed-out branch below
            // clears them instead.
            handleRewards();
        }
        else
        {
            // User has logged out or not logged in yet
            username.setText("Account");
            membership.setText("");
            membershipContainer.setVisibility(View.GONE);

            loginButtonsContainer.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);

            // The balance text is written again only in handleRewards status 1 when the provider
            // allows it; otherwise the view keeps its current text.
            rewardsLabel.setText(mContext.getString(R.string.rewards_account_required));
            rewardsPoints.setText("");
            rewardsBalance.setText("");
        }
    }

    /**
     * Chooses the rewards text from the provider's status code: 1 shows points and maybe the
     * balance, 3 the activate prompt, 2 the link prompt; any other value leaves the rewards views
     * unchanged.
     */
    private void handleRewards()
    {
        Log.d(TAG, "handleRewards");
        switch (RewardsManager.getInstance(mContext).getRewardsProvider().rewardsStatus())
        {
            case 1:
                Log.d(TAG, "handleRewards - 1");

                if(RewardsManager.getInstance(mContext).getRewardsProvider().showRewardsBalance())
                {
                    rewardsBalance.setText(RewardsManager.getInstance(mContext).getRewardsProvider().getRewardsBalance());
                }

                rewardsLabel.setText("Points");
                rewardsPoints.setText(RewardsManager.getInstance(mContext).getRewardsProvider().getRewardsPoints());
                break;

            case 3:
                Log.d(TAG, "handleRewards - 2");

                rewardsLabel.setText(mContext.getString(R.string.rewards_account_activate));
                rewardsPoints.setText("");
                break;

            case 2:
                Log.d(TAG, "handleRewards - 3");

                rewardsLabel.setText(mContext.getString(R.string.rewards_account_link));
                rewardsPoints.setText("");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_logout_button:
                // Logout runs only after the user confirms; the views are not redrawn here, as
                // toggleActiveScreenState runs only at setup and from the receiver.
                new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                        .setTitle("Logout")
                        .setMessage("Are you sure you want to logout?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                LoginManager.getInstance(mContext).getAuthMethod().logout();
                                RewardsManager.getInstance(mContext).getRewardsProvider().logout();

                                AnalyticsManager.getInstance(mContext).sendEvent("Account_Logout", null);
                            }
                        })
                        .setNegativeButton("No", null).show();
                // The auth method and the rewards provider each log out separately, and the
                // analytics event is sent after both.
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.explore_account_auth_button:
                // The button is disabled after the login UI launches so repeated taps do nothing;
                // onResume enables it again when the screen returns.
                LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(getActivity(), 1099);
                authButton.setEnabled(false);
                AnalyticsManager.getInstance(mContext).sendEvent("Account_Login", null);
                break;
            case R.id.account_notifications_button:
                startActivity(new Intent(getActivity(), NotificationsActivityV2.class));
                break;
            case R.id.account_fav_players_button:
                startActivity(new Intent(getActivity(), FavPlayerActivity.class));
                break;
            case R.id.account_colour_mode:
                startActivityForResult(new Intent(getActivity(), ThemeActivity.class), LAUNCH_THEME_ACTIVITY);
                break;
            case R.id.account_rewards_container:
                RewardsManager.getInstance(mContext).getRewardsProvider().startRewardsActivity(getActivity(), LAUNCH_REWARDS_ACTIVITY);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);
        // On a successful theme change the host activity is finished and relaunched with its own
        // intent, and overridePendingTransition(0, 0) removes the switch animation, so the new
        // theme shows without a visible transition.
        if (requestCode == LAUNCH_THEME_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();
                startActivity(getActivity().getIntent());
                getActivity().overridePendingTransition(0, 0);
            }
        }
        // Other request codes, including the rewards one, are passed on to the base class
        // untouched.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here picks up favourites changed in FavPlayerActivity, and it also sends a
        // fresh reward-points request whenever the list is non-empty.
        getFavouritePlayers();
        AnalyticsManager.getInstance(mContext).sendEvent("Account_Screen_Views", null);

        if(authButton != null)
            authButton.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        // Must stay paired with the registrations in onActivityCreated; mContext is still set at
        // this point.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each of the three registered actions triggers the same full redraw; any other action
            // is ignored.
            switch(intent.getAction())
            {
                case "login-successful":
                case "logout-successful":
                case "entitlements-successful":
                    Log.d(TAG, "BroadcastReceiver - " + intent.getAction());
                    toggleActiveScreenState();
                    break;
            }
        }
    };

    @Override
    public void assignPointsSuccess(RewardsActionEnum rewardsAction)
    {
        // The snackbar is built by RewardsManager for the given action and anchored to this
        // fragment's root view.
        Snackbar snackbar = RewardsManager.getInstance(mContext).showSuccessSnackbar(getActivity(), rewardsAction, view, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void assignPointsError()
    {
        Snackbar snackbar = RewardsManager.getInstance(mContext).showErrorSnackbar(getActivity(), view, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Taps on a player in the favourites row do nothing; the separate favourites button opens
     * FavPlayerActivity instead.
     */
    @Override
    public void FavPlayerClicked(Player item) {

    }
}
