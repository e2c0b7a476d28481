/*
 * Builds an explore screen with an account card, menu cards that open detail fragments, and about
 * buttons that open web pages in a custom tab. The layout is inflated into a FrameLayout holder,
 * so a configuration change can swap in a fresh copy without recreating the fragment's root view.
 * initUI binds every widget field and listener to the current inflated view, so it must run again
 * after each inflation. It runs from onActivityCreated, onConfigurationChanged and onResume, and
 * each time it reads login state from LoginManager to choose the account card and the members-area
 * lock. onClick branches on the tapped view's id.
 */
package io.velbetia.gamechanger.v2.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.fragments.BaseFragment;
import io.velbetia.gamechanger.helpers.AnalyticsManager;
import io.velbetia.gamechanger.helpers.ChromeTabLauncher;
import io.velbetia.gamechanger.rewards.RewardsManager;

/**
 * The fragment is its own click listener, so the single onClick below handles every card and
 * button wired up in initUI.
 */
public class ExploreFragmentV2 extends BaseFragment implements View.OnClickListener {

    // Widgets

    private FrameLayout frameLayout;
    /**
     * Holds the layout from the latest inflation; the widget fields below refer to it only after
     * initUI has run against it.
     */
    private View view;
    private LinearLayout accountCardLoggedIn;
    private LinearLayout accountCardLoggedOut;
    private AppCompatTextView username;
    private AppCompatTextView membership;
    private CardView appExclusivesCard;
    private CardView squadCard;
    private CardView newsCard;
    private CardView tvCard;
    private CardView membersAreaCard;
    private CardView rewardsCard;
    private AppCompatButton websiteButton;
    private AppCompatButton privacyPolicyButton;
    private AppCompatButton contactUsButton;
    private AppCompatButton faqButton;
    private AppCompatButton signInButton;
    private AppCompatImageView membersAreaLock;

    /**
     * Set to the application context in onAttach if still null, then replaced in onActivityCreated
     * by getContext(); used for the manager singletons, string lookups and the dialog builder.
     */
    private Context mContext;

    private static final String TAG = "MoreFragmentV2";
    /**
     * Request code handed to startRewardsActivity so the hosting activity can match the rewards
     * result.
     */
    private static final int LAUNCH_REWARDS_ACTIVITY = 0xcae;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Initialize Views
        frameLayout = new FrameLayout(getActivity());
        // Inflates with a null parent, so the inflated root is not attached to container; the
        // FrameLayout holder is what gets attached and it stays in place.
        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        view = vi.inflate(R.layout.v2_fragment_explore, null);
        frameLayout.addView(view);

        // Returning the holder rather than the inflated view lets onConfigurationChanged replace
        // the child while the fragment keeps the same root view.
        return frameLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        // initUI depends on view from onCreateView and on mContext, so it can only run after both
        // are set.
        initUI();

    }

    private void initUI() {
        // accounts
        accountCardLoggedIn = view.findViewById(R.id.explore_account_card_logged_in);
        accountCardLoggedOut = view.findViewById(R.id.explore_account_card_logged_out);
        signInButton = view.findViewById(R.id.explore_account_auth_button);
        // Both account cards are hidden first so that exactly one is made visible below, even when
        // initUI reruns after the login state has changed.
        accountCardLoggedIn.setVisibility(View.GONE);
        accountCardLoggedOut.setVisibility(View.GONE);

        username = view.findViewById(R.id.explore_account_username);
        membership = view.findViewById(R.id.explore_account_membership);

        // Menu items
        appExclusivesCard = view.findViewById(R.id.explore_menu_app_exclusives);
        squadCard = view.findViewById(R.id.explore_menu_squad);
        newsCard = view.findViewById(R.id.explore_menu_news);
        tvCard = view.findViewById(R.id.explore_menu_tv);
        membersAreaCard = view.findViewById(R.id.explore_menu_members_area);
        rewardsCard = view.findViewById(R.id.explore_menu_rewards);

        // About items

        websiteButton = view.findViewById(R.id.explore_website_button);
        privacyPolicyButton = view.findViewById(R.id.explore_privacy_policy_button);
        contactUsButton = view.findViewById(R.id.explore_contact_us_button);
        faqButton = view.findViewById(R.id.explore_faq_button);
        membersAreaLock = view.findViewById(R.id.explore_menu_members_area_lock);

        // Listeners
        accountCardLoggedIn.setOnClickListener(this);
        accountCardLoggedOut.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        appExclusivesCard.setOnClickListener(this);
        squadCard.setOnClickListener(this);
        newsCard.setOnClickListener(this);
        tvCard.setOnClickListener(this);
        membersAreaCard.setOnClickListener(this);
        rewardsCard.setOnClickListener(this);

        websiteButton.setOnClickListener(this);
        privacyPolicyButton.setOnClickListener(this);
        contactUsButton.setOnClickListener(this);
        faqButton.setOnClickListener(this);

        // Show the lock by default; it is hidden for paid members
        membersAreaLock.setVisibility(View.VISIBLE);
        // A logged-in user gets the username and membership card; anyone else gets the logged-out
        // card with the sign-in button.
        if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {

            accountCardLoggedIn.setVisibility(View.VISIBLE);
            // With a null username the text view keeps whatever text it already had, which on a
            // rerun is the previous username.
            if (LoginManager.getInstance(mContext).getAuthMethod().getUsername() != null) {
                String displayUsername = LoginManager.getInstance(mContext).getAuthMethod().getUsername();
                username.setText(displayUsername);
            }

            // Paid members see their membership level and lose the lock; everyone else gets the
            // fixed "Digital Member" label and keeps the lock shown above.
            boolean paidUser = LoginManager.getInstance(mContext).getAuthMethod().isPaidMember();
            if (paidUser) {
                membership.setText(LoginManager.getInstance(mContext).getAuthMethod()
                        .getMembershipLevel());
                membersAreaLock.setVisibility(View.GONE);
            } else {
                membership.setText("Digital Member");
            }

        } else {
            accountCardLoggedOut.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Redraw the layout for the new configuration
        frameLayout.removeAllViews();
        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        view = vi.inflate(R.layout.v2_fragment_explore, null);
        frameLayout.addView(view);
        // The old widgets were removed with the old layout, so every field and listener must be
        // rebound to the new view, or taps and updates would go to detached views.
        initUI();
    }


    @Override
    public void onClick(View v) {
        // Ids not matched by any case fall through and do nothing; each matched case except
        // rewards logs an analytics event before acting.
        switch (v.getId()) {
            case R.id.explore_account_auth_button:
                AnalyticsManager.getInstance(mContext).sendEvent("Explore_Login_Button", null);
                // Request code 1099 goes to showLoginUI along with the activity. The account card
                // is refreshed by the initUI call in onResume when the user comes back.
                LoginManager.getInstance(mContext).getAuthMethod().showLoginUI(getActivity(), 1099);
                break;

            case R.id.explore_account_card_logged_in:
            // Both account cards open the same account fragment, so this branch does not need to
            // check login state.
            case R.id.explore_account_card_logged_out:
                AnalyticsManager.getInstance(mContext).sendEvent("Explore_Account_Button", null);
                AccountFragmentV2 accountFragmentV2 = new AccountFragmentV2();
                // loadDetailFragment is inherited from BaseFragment; each case passes a new
                // fragment instance and a tag string exactly as written.
                loadDetailFragment(accountFragmentV2, "AccountFragmentV2");
                break;

            case R.id.explore_menu_app_exclusives:
                AnalyticsManager.getInstance(mContext).sendEvent("Explore_App_Exclusives_Button", null);
                RoverExperienceFragment roverExperiencesFragment = new RoverExperienceFragment();
                loadDetailFragment(roverExperiencesFragment, "RoverExperiencesFragment");
                break;

            case R.id.explore_menu_squad:
                AnalyticsManager.getInstance(mContext).sendEvent("Explore_Squad_Button", null);
                SquadsFragmentV2 squadsV2Fragment = new SquadsFragmentV2();
                loadDetailFragment(squadsV2Fragment, "SquadsTabsFragment");
                break;

            case R.id.explore_menu_news:
                AnalyticsManager.getInstance(mContext).sendEvent("Explore_News_Button", null);
                NewsHomeFragmentV2 aboutFragment = new NewsHomeFragmentV2();
                loadDetailFragment(aboutFragment, "NewsV2Fragment");
                break;

            case R.id.explore_menu_tv:
                AnalyticsManager.getInstance(mContext).sendEvent("Explore_TV_Button", null);
                TvFragmentV2 tvV2Fragment = new TvFragmentV2();
                loadDetailFragment(tvV2Fragment, "TvV2Fragment");
                break;

            case R.id.explore_menu_members_area:
                // Membership is checked again at tap time from LoginManager rather than from the
                // lock's visibility, so a stale screen still gates access correctly.
                if (LoginManager.getInstance(mContext).getAuthMethod().isPaidMember()) {
                    AnalyticsManager.getInstance(mContext).sendEvent("Explore_Members_Area_Button", null);
                    MembersAreaFragment membersAreaFragment = new MembersAreaFragment();
                    loadDetailFragment(membersAreaFragment, "MembersAreaFragment");
                } else {
                    // Non-paid users get the upsell dialog instead of the fragment, and no
                    // analytics event is sent for this tap.
                    showMembersDialog();
                }
                break;

            case R.id.explore_menu_rewards:
                // Rewards are started through the provider from RewardsManager, with the activity
                // and LAUNCH_REWARDS_ACTIVITY as the request code.
                RewardsManager.getInstance(mContext).getRewardsProvider().startRewardsActivity(getActivity(),
                        LAUNCH_REWARDS_ACTIVITY);
                break;

            case R.id.explore_contact_us_button:
                AnalyticsManager.getInstance(mContext).sendEvent("Explore_Contact_Us_Button", null);
                // The four about buttons follow one pattern: read a URL from string resources,
                // parse it, and open it with ChromeTabLauncher bound to the current activity.
                Uri contactUsUri = Uri.parse(mContext.getString(R.string.contact_us_url));
                ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(contactUsUri);
                break;

            case R.id.explore_faq_button:
                AnalyticsManager.getInstance(mContext).sendEvent("Explore_FAQ_Button", null);
                Uri faqUri = Uri.parse(mContext.getString(R.string.faq_url));
                ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(faqUri);
                break;

            case R.id.explore_website_button:
                AnalyticsManager.getInstance(mContext).sendEvent("Explore_Website_Button", null);
                Uri websiteUri = Uri.parse(mContext.getString(R.string.website_url));
                ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(websiteUri);
                break;

            case R.id.explore_privacy_policy_button:
                AnalyticsManager.getInstance(mContext).sendEvent("Explore_Privacy_Policy_Button", null);
                Uri privacyPolicyUri = Uri.parse(mContext.getString(R.string.privacy_policy_url));
                ChromeTabLauncher.getInstance(getActivity()).launchChromeTab(privacyPolicyUri);
                break;
        }
    }

    /**
     * Built with mContext and the app's dialog theme. "Find Out More" opens the membership page in
     * a custom tab, and "Cancel" does nothing beyond the dialog closing itself when a button is
     * pressed.
     */
    private void showMembersDialog() {
        new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                .setTitle("Members Area")
                .setMessage("In order to access this area of the app you must be an Official Example FC member.")
                .setPositiveButton("Find Out More", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is read when the button is pressed, not when the dialog is
                        // built.
                        ChromeTabLauncher.getInstance(getActivity()).
                                launchChromeTab(Uri.parse("https://www.club.example/officialmembership/?utm_source=App&utm_medium=ExploreUpsell&utm_campaign=Memberships2020/2021"));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The null check keeps an existing context across repeated attaches; onActivityCreated
        // later replaces the value with getContext() anyway.
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rerunning initUI on resume rebinds the widgets and refreshes the account card and lock,
        // so a login or membership change made on another screen appears on return. On first
        // display this means initUI runs twice, once here and once from onActivityCreated.
        initUI();
        // A screen-view event is logged on every resume, so returning from a detail fragment or
        // custom tab counts again.
        AnalyticsManager.getInstance(mContext).sendEvent("Explore_Screen_Views", null);
    }

}
