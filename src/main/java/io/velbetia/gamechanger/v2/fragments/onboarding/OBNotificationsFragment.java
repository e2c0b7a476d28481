/*
 * Lets the user choose push-notification topics during onboarding, keeping each switch in step
 * with a stored preference and a topic subscription through NotificationManager. Once the view is
 * inflated, onActivityCreated binds the buttons and then calls setupTopicSwitches, which finds the
 * switches, shows at most one membership section for a logged-in paid member and sets the section
 * master switches from storage. It then calls setDefaultTopics, which sets each topic switch from
 * storage or from its default. Switch changes come back through onCheckedChanged: a topic switch
 * goes to toggleTopic and a section master goes to toggleSectionNotifications. Whenever the code
 * sets a switch itself, it detaches the listener first, so the change is not handled as a user
 * toggle.
 */
package io.velbetia.gamechanger.v2.fragments.onboarding;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.constants.TopicEnum;
import io.velbetia.gamechanger.helpers.NotificationManager;
import io.velbetia.gamechanger.v2.activities.OnboardingActivity;

/**
 * Acts as its own listener for both switch changes and button clicks, so every handler tells its
 * source apart by view id.
 */
public class OBNotificationsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG = "OBNotifications";

    /**
     * Root of the inflated layout, set in onCreateView; every findViewById in this class searches
     * it, so it has to be set before onActivityCreated runs.
     */
    private View view;
    private Context mContext;
    private NotificationManager notificationManager;
    private Toast toast;

    // Back button
    private AppCompatImageButton backButton;

    // Skip button
    private AppCompatButton skipButton;

    // Continue button
    private AppCompatButton continueButton;

    // Member Switch Sections
    private SwitchCompat officialMembersInfoSwitch, bookingsSwitch;
    /**
     * Only the membership switch and container that match the user's level are looked up; the
     * other two pairs stay null.
     */
    private SwitchCompat seasonTicketHoldersInfoSwitch;
    private SwitchCompat corporateMembersInfoSwitch;
    private LinearLayout officialMembersInfoSwitchContainer;
    private LinearLayout seasonTicketHoldersInfoSwitchContainer;
    private LinearLayout corporateMembersInfoSwitchContainer;

    // Match Alert Switches
    private SwitchCompat parentMatchAlertsSwitch, lineupsSwitch, kickOffSwitch, goalsSwitch, halfTimeSwitch, fullTimeSwitch;

    // News Alert Switches
    private SwitchCompat newsSectionSwitch, newsBreaking, newsFirstTeam, newsWomens, newsUnder23, newsUnder18, newsCommunity, newsFixtureDetails;

    // Ticketing Alert Switches
    private SwitchCompat ticketingSectionSwitch, ticketingOnSaleDates, ticketingAwayMatch;

    // Offers Alert Switches
    private SwitchCompat offersSectionSwitch, offersPartners, offersClub;

    // Votes Alert Switches
    private SwitchCompat votesAndPollsSwitch;

    // Competitions Alert Switches
    private SwitchCompat competitionsSwitch;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.v2_fragment_ob_notifications, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mContext = getContext();
        // The NotificationManager built here is shared by every later step, so it must exist
        // before the switches are set up.
        notificationManager = new NotificationManager(mContext);

        toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);

        backButton = view.findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);

        skipButton = view.findViewById(R.id.ob_notifications_skip);
        skipButton.setOnClickListener(this);

        continueButton = view.findViewById(R.id.ob_notifications_continue);
        continueButton.setOnClickListener(this);

        // setupTopicSwitches must run before setDefaultTopics, because setDefaultTopics reads
        // parentMatchAlertsSwitch to decide how a stored match topic is shown.
        setupTopicSwitches();
        setDefaultTopics();
    }

    private void setupTopicSwitches() {
        // A membership section appears only for a logged-in paid member whose level string exactly
        // equals one of the three cases; any other level, or a user who is not logged in, leaves
        // all three containers as the layout sets them.
        if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()) {

            if (LoginManager.getInstance(mContext).getAuthMethod().isPaidMember()) {
                switch (LoginManager.getInstance(mContext).getAuthMethod().getMembershipLevel()) {
                    case "Official Member":
                        officialMembersInfoSwitch = view.findViewById(R.id.notification_switch_section_official_member);
                        officialMembersInfoSwitch.setOnCheckedChangeListener(this);
                        officialMembersInfoSwitchContainer = view.findViewById(R.id.notification_switch_section_official_member_container);
                        officialMembersInfoSwitchContainer.setVisibility(View.VISIBLE);
                        // The switch's view id is also the key for the TopicEnum lookup, the same
                        // way onCheckedChanged finds a topic from the toggled switch.
                        autoSubMembershipTopic(R.id.notification_switch_section_official_member);
                        break;
                    case "Season Ticket Holder":
                        seasonTicketHoldersInfoSwitch = view.findViewById(R.id.notification_switch_section_season_ticket_holder);
                        seasonTicketHoldersInfoSwitch.setOnCheckedChangeListener(this);
                        seasonTicketHoldersInfoSwitchContainer = view.findViewById(R.id.notification_switch_section_season_ticket_holder_container);
                        seasonTicketHoldersInfoSwitchContainer.setVisibility(View.VISIBLE);
                        autoSubMembershipTopic(R.id.notification_switch_section_season_ticket_holder);
                        break;
                    case "Corporate Member":
                        corporateMembersInfoSwitch = view.findViewById(R.id.notification_switch_section_corporate_member);
                        corporateMembersInfoSwitch.setOnCheckedChangeListener(this);
                        corporateMembersInfoSwitchContainer = view.findViewById(R.id.notification_switch_section_corporate_member_container);
                        corporateMembersInfoSwitchContainer.setVisibility(View.VISIBLE);
                        autoSubMembershipTopic(R.id.notification_switch_section_corporate_member);
                        break;
                }
            }
        }

        parentMatchAlertsSwitch = view.findViewById(R.id.notification_switch_section_match_alerts);
        // Each section master is set from storage before its listener is attached, so this
        // setChecked does not run toggleSectionNotifications and re-store or resubscribe the whole
        // section.
        parentMatchAlertsSwitch.setChecked(notificationManager.getMasterSwitchStatus());
        lineupsSwitch = view.findViewById(R.id.notification_switch_lineups);
        kickOffSwitch = view.findViewById(R.id.notification_switch_kick_off);
        goalsSwitch = view.findViewById(R.id.notification_switch_goals);
        halfTimeSwitch = view.findViewById(R.id.notification_switch_half_time);
        fullTimeSwitch = view.findViewById(R.id.notification_switch_full_time);
        bookingsSwitch = view.findViewById(R.id.notification_switch_bookings);

        parentMatchAlertsSwitch.setOnCheckedChangeListener(this);
        lineupsSwitch.setOnCheckedChangeListener(this);
        kickOffSwitch.setOnCheckedChangeListener(this);
        goalsSwitch.setOnCheckedChangeListener(this);
        halfTimeSwitch.setOnCheckedChangeListener(this);
        fullTimeSwitch.setOnCheckedChangeListener(this);
        bookingsSwitch.setOnCheckedChangeListener(this);

        newsSectionSwitch = view.findViewById(R.id.notification_switch_section_news_alerts);
        newsSectionSwitch.setChecked(notificationManager.getSectionSwitchStatus("news_master"));
        newsBreaking = view.findViewById(R.id.notification_switch_news_breaking_news);
        newsFirstTeam = view.findViewById(R.id.notification_switch_news_first_team);
        newsFixtureDetails = view.findViewById(R.id.notification_switch_news_fixture_details);
        newsWomens = view.findViewById(R.id.notification_switch_news_womens);
        newsUnder23 = view.findViewById(R.id.notification_switch_news_under23);
        newsUnder18 = view.findViewById(R.id.notification_switch_news_under18);
        newsCommunity = view.findViewById(R.id.notification_switch_news_community);

        newsSectionSwitch.setOnCheckedChangeListener(this);
        newsBreaking.setOnCheckedChangeListener(this);
        newsFirstTeam.setOnCheckedChangeListener(this);
        newsFixtureDetails.setOnCheckedChangeListener(this);
        newsWomens.setOnCheckedChangeListener(this);
        newsUnder23.setOnCheckedChangeListener(this);
        newsUnder18.setOnCheckedChangeListener(this);
        newsCommunity.setOnCheckedChangeListener(this);

        ticketingSectionSwitch = view.findViewById(R.id.notification_switch_section_ticketing_alerts);
        ticketingSectionSwitch.setChecked(notificationManager.getSectionSwitchStatus("ticketing_master"));
        ticketingOnSaleDates = view.findViewById(R.id.notification_switch_ticketing_on_sale_dates);
        ticketingAwayMatch = view.findViewById(R.id.notification_switch_ticketing_away_match);

        ticketingSectionSwitch.setOnCheckedChangeListener(this);
        ticketingOnSaleDates.setOnCheckedChangeListener(this);
        ticketingAwayMatch.setOnCheckedChangeListener(this);

        // Votes and competitions get no master state here; what they show comes from the layout
        // unless setDefaultTopics finds them among the TopicEnum switches.
        votesAndPollsSwitch = view.findViewById(R.id.notification_switch_section_votes_alerts);
        votesAndPollsSwitch.setOnCheckedChangeListener(this);

        offersSectionSwitch = view.findViewById(R.id.notification_switch_section_offers_alerts);
        offersSectionSwitch.setChecked(notificationManager.getSectionSwitchStatus("offers_master"));
        offersPartners = view.findViewById(R.id.notification_switch_offers_partners);
        offersClub = view.findViewById(R.id.notification_switch_offers_club);

        offersSectionSwitch.setOnCheckedChangeListener(this);
        offersPartners.setOnCheckedChangeListener(this);
        offersClub.setOnCheckedChangeListener(this);

        competitionsSwitch = view.findViewById(R.id.notification_switch_section_competitions_alerts);
        competitionsSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Subscribes the membership topic for the given switch id unless the user has already turned
     * it off. getSubscribed is called with a default of true, so a topic with nothing stored
     * counts as on and is stored as true, subscribed and checked. A stored false leaves the switch
     * and the subscription untouched. An id with no TopicEnum entry, or no matching switch in the
     * view, does nothing.
     */
    private void autoSubMembershipTopic(int topicID) {
        TopicEnum topicEnum = TopicEnum.getTopicById(topicID);
        if (topicEnum != null) {
            SwitchCompat ntSwitch = view.findViewById(topicEnum.getButtonId());
            if (ntSwitch != null) {
                // Detached so that setChecked does not also reach toggleTopic and repeat the store
                // and subscribe.
                ntSwitch.setOnCheckedChangeListener(null);
                if (notificationManager.getSubscribed(topicEnum.getName(), true)) {
                    notificationManager.storeTopicPreference(topicEnum.getName(), true);
                    notificationManager.subscribeToTopic(topicEnum.getName());
                    ntSwitch.setChecked(true);
                }
                ntSwitch.setOnCheckedChangeListener(this);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // A topic match is tried first; only ids with no topic fall through to the four section
        // masters, and any other id is ignored.
        if (TopicEnum.getTopicById(compoundButton.getId()) != null) {
            toggleTopic(TopicEnum.getTopicById(compoundButton.getId()).getName(), isChecked);
        } else {
            switch (compoundButton.getId()) {
                case R.id.notification_switch_section_match_alerts:
                    // The section strings must equal the TopicEnum section values, because
                    // toggleSectionNotifications picks its topics by comparing them; the news,
                    // ticketing and offers keys are the same ones read in setupTopicSwitches.
                    toggleSectionNotifications(isChecked, "Match Events", "match_events_master");
                    break;
                case R.id.notification_switch_section_news_alerts:
                    toggleSectionNotifications(isChecked, "News", "news_master");
                    break;
                case R.id.notification_switch_section_ticketing_alerts:
                    toggleSectionNotifications(isChecked, "Ticketing", "ticketing_master");
                    break;
                case R.id.notification_switch_section_offers_alerts:
                    toggleSectionNotifications(isChecked, "Offers", "offers_master");
                    break;
            }
        }
    }

    /**
     * Switching on restores each topic from its stored choice, defaulting to off, and subscribes
     * only the topics stored as on; no unsubscribe call is made for the rest. Switching off
     * unchecks and unsubscribes each topic but keeps its stored choice. For example, with breaking
     * news stored on and women's news stored off, News off unsubscribes both, and News on
     * re-checks and resubscribes only breaking news. Topics with no switch in the view are skipped
     * in both branches.
     */
    private void toggleSectionNotifications(boolean isChecked, String section, String masterKey) {
        // Turns every topic switch of a section on (restoring stored choices) or off
        if (isChecked) {
            displayToast(section + " Alerts On");
            notificationManager.storeTopicPreference(masterKey, true);
            for (TopicEnum topicEnum : TopicEnum.values()) {
                if (topicEnum.getSection().equals(section)) {
                    boolean isSubbed = notificationManager.getSubscribed(topicEnum.getName(), false);
                    SwitchCompat ntSwitch = view.findViewById(topicEnum.getButtonId());
                    if (ntSwitch != null) {
                        ntSwitch.setOnCheckedChangeListener(null);
                        ntSwitch.setChecked(isSubbed);
                        ntSwitch.setOnCheckedChangeListener(this);
                        if (isSubbed) {
                            notificationManager.subscribeToTopic(topicEnum.getName());
                        }
                    }
                }
            }
        } else {
            Log.d(TAG, "switchOffMatchEvents");
            displayToast(section + " Alerts Off");
            for (TopicEnum topicEnum : TopicEnum.values()) {
                if (topicEnum.getSection().equals(section)) {
                    SwitchCompat ntSwitch = view.findViewById(topicEnum.getButtonId());
                    if (ntSwitch != null) {
                        // Without detaching here, toggleTopic would store false for each topic,
                        // and the choice could not be restored when the section is switched back
                        // on.
                        ntSwitch.setOnCheckedChangeListener(null);
                        ntSwitch.setChecked(false);
                        ntSwitch.setOnCheckedChangeListener(this);
                        notificationManager.unsubscribeFromTopic(topicEnum.getName());
                    }
                }
            }
            notificationManager.storeTopicPreference(masterKey, false);
        }
    }

    /**
     * Handles a single topic switch: it stores the new state first, then subscribes or
     * unsubscribes to match. A null name does nothing. It does not consult the section master.
     */
    private void toggleTopic(String topic, boolean status) {
        // Called when a switch is toggled
        if (topic != null) {
            notificationManager.storeTopicPreference(topic, status);
            if (status) {
                notificationManager.subscribeToTopic(topic);
            } else {
                notificationManager.unsubscribeFromTopic(topic);
            }
        }
    }

    @SuppressLint("ShowToast")
    private void displayToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on every page open, not only the first. Topics with a stored preference just have their
     * switch set from it (off while their section is off), with no subscribe call. Topics without one are stored and subscribed
     * only when marked default. Non-default ones keep the layout's switch state and stay unstored.
     */
    private void setDefaultTopics() {
        // This function is called to check preferences and set defaults on first launch

        Log.d(TAG, "setDefaultTopics");

        for (TopicEnum topicEnum : TopicEnum.values()) {
            Log.d(TAG, "DefaultTopics: " + topicEnum.getName());

            SwitchCompat ntSwitch = view.findViewById(topicEnum.getButtonId());
            if (ntSwitch != null) {
                // The listener stays detached for the whole check, so no setChecked below reaches
                // toggleTopic and stores or subscribes on the user's behalf.
                ntSwitch.setOnCheckedChangeListener(null);

                // contains separates a topic that was never stored, which may get its default,
                // from one stored as off, which must stay off.
                if (!notificationManager.contains(topicEnum.getName())) {
                    // Topic has not been stored in preferences
                    Log.d(TAG, "prefs doesnt contain - " + topicEnum.getName());
                    Log.d(TAG, "topic is default - " + topicEnum.isDefault());
                    // For example, a default topic on a fresh install is stored true, subscribed
                    // and checked here; on the next page open it is found in storage, so only its
                    // switch is set.
                    if (topicEnum.isDefault()) {
                        notificationManager.storeTopicPreference(topicEnum.getName(), true);
                        notificationManager.subscribeToTopic(topicEnum.getName());
                        ntSwitch.setChecked(true);
                    }
                } else {
                    // Topic has been stored in preferences
                    Log.d(TAG, "prefs contains - " + topicEnum.getName());
                    boolean isSubbed = notificationManager.getSubscribed(topicEnum.getName(), false);
                    Log.d(TAG, "topic is subscribed - " + isSubbed);
                    // A match topic shows off while its section is off: turning the section off
                    // unsubscribed it but kept its stored choice for when the section comes back on.
                    ntSwitch.setChecked(isSubbed && (!topicEnum.getSection().equals(TopicEnum.TopicSection.MATCH_EVENTS) || parentMatchAlertsSwitch.isChecked()));
                }

                ntSwitch.setOnCheckedChangeListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The host must be an OnboardingActivity, because each navigation casts getActivity() to
        // it. Skip leaves at once, while Continue first plays the completion animation; topic
        // choices are already stored as each switch changes, so neither button saves anything.
        switch (view.getId()) {
            case R.id.toolbar_back: ((OnboardingActivity)getActivity()).goToPreviousPage();
                break;

            case R.id.ob_notifications_skip: ((OnboardingActivity)getActivity()).goToNextPage();
                break;

            case R.id.ob_notifications_continue: completeStep();
        }
    }

    /**
     * Shows the completion overlay, plays the animation, and when the animation ends moves to the
     * next page and then hides the overlay 600 ms later.
     */
    private void completeStep() {

        RelativeLayout completeContainer = this.view.findViewById(R.id.ob_complete_container);
        LottieAnimationView animationView = this.view.findViewById(R.id.ob_complete_animation_view);
        completeContainer.setVisibility(View.VISIBLE);
        // Earlier listeners are removed first, so only one moves to the next page when the
        // animation ends.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((OnboardingActivity)getActivity()).goToNextPage();

                // new Handler() binds to the looper of the thread running onAnimationEnd; the
                // runnable hides the container captured from this call.
                new Handler().postDelayed( new Runnable() {
                    @Override
                    public void run() {
                        completeContainer.setVisibility(View.GONE);
                    }
                }, 600);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationView.playAnimation();

    }

}
