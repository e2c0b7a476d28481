/*
 * Lets a user turn push-notification topics on and off, section by section, and keeps each switch,
 * its stored preference and the topic subscription in step through NotificationManager. onCreate
 * binds every switch with the activity as its shared listener and shows one membership panel for
 * logged-in paid members. It then runs setDefaultTopics, which seeds missing defaults and syncs
 * switch states. That order matters because the sync reads parentMatchAlertsSwitch, which
 * setupTopicSwitches assigns. onCheckedChanged sends switches known to TopicEnum to a single-topic
 * toggle and section master switches to a bulk toggle over every topic of that section. Whenever
 * the code sets a switch itself, it detaches the listener first so the change is not handled as a
 * user action.
 */
package io.velbetia.gamechanger.v2.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.activities.BaseActivity;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.constants.TopicEnum;
import io.velbetia.gamechanger.helpers.NotificationManager;

/**
 * One instance listens to every switch, so the handling for a switch is chosen by its view id in
 * onCheckedChanged, not by a separate listener per switch.
 */
public class NotificationsActivityV2 extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "NotificationsActivity";
    /**
     * Application context taken in onCreate; it is what NotificationManager, LoginManager and the
     * toasts receive.
     */
    private Context mContext;
    private NotificationManager notificationManager;
    private Toast toast;

    // Utility
    private ImageButton backButton;

    // Corporate Member Panel
    private SwitchCompat corporateMembersInfoSwitch;
    /**
     * The membership switch and container fields are assigned only in the branch of
     * setupTopicSwitches that matches the user's level, so the other two pairs stay null.
     */
    private LinearLayout corporateMembersInfoSwitchContainer;

    // Season Ticket Holder Panel
    private SwitchCompat seasonTicketHoldersInfoSwitch;
    private LinearLayout seasonTicketHoldersInfoSwitchContainer;

    // Official Member Panel
    private SwitchCompat officialMembersInfoSwitch;
    private LinearLayout officialMembersInfoSwitchContainer;

    // Match Alerts Panel
    private SwitchCompat parentMatchAlertsSwitch;
    private SwitchCompat lineupsSwitch;
    private SwitchCompat bookingsSwitch;
    private SwitchCompat goalsSwitch;
    private SwitchCompat kickOffSwitch;
    private SwitchCompat halfTimeSwitch;
    private SwitchCompat fullTimeSwitch;

    // News Alerts Panel
    private SwitchCompat newsSectionSwitch;
    private SwitchCompat newsBreaking;
    private SwitchCompat newsFirstTeam;
    private SwitchCompat newsFixtureDetails;
    private SwitchCompat newsWomens;
    private SwitchCompat newsUnder23;
    private SwitchCompat newsUnder18;
    private SwitchCompat newsCommunity;

    // Ticketing Alerts Panel
    private SwitchCompat ticketingSectionSwitch;
    private SwitchCompat ticketingOnSaleDates;
    private SwitchCompat ticketingAwayMatch;

    // Votes Alerts Panel
    private SwitchCompat votesAndPollsSwitch;

    // Offers Alerts Panel
    private SwitchCompat offersSectionSwitch;
    private SwitchCompat offersPartners;
    private SwitchCompat offersClub;

    // Competitions Alerts Panel
    private SwitchCompat competitionsSwitch;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below or in setupTopicSwitches.
        setContentView(R.layout.v2_activity_notifications);

        mContext = getApplicationContext();
        notificationManager = new NotificationManager(mContext);
        toast =  new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);

        boolean deviceHasLandscapeSetting = getResources().getBoolean(R.bool.is_tablet);
        boolean landscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);

        // Portrait is forced unless the resources mark the device as a tablet and also allow
        // landscape; a tablet with landscape_allowed false still locks to portrait.
        if (!deviceHasLandscapeSetting || !landscapeAllowed)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Bind UI components.
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupTopicSwitches();

        // Must run after setupTopicSwitches: the sync reads parentMatchAlertsSwitch and attaches
        // this activity as listener to switches bound there.
        setDefaultTopics();
    }

    /*-------------------------------------------------
     * Bind all topic switches and show the membership
     * panel matching the user's membership level.
     */
    private void setupTopicSwitches() {
        // Only a logged-in paid member gets a panel, and the level string must match a case
        // exactly; any other value shows no panel and subscribes nothing.
        if (LoginManager.getInstance(mContext).getAuthMethod().isUserLoggedIn()
                && LoginManager.getInstance(mContext).getAuthMethod().isPaidMember()) {
            switch (LoginManager.getInstance(mContext).getAuthMethod().getMembershipLevel()) {
                case "Corporate Member":
                    corporateMembersInfoSwitch = findViewById(R.id.notification_switch_section_corporate_member);
                    corporateMembersInfoSwitch.setOnCheckedChangeListener(this);
                    corporateMembersInfoSwitchContainer = findViewById(R.id.notification_switch_section_corporate_member_container);
                    corporateMembersInfoSwitchContainer.setVisibility(View.VISIBLE);

                    // The switch id is passed because TopicEnum looks topics up by their switch
                    // id.
                    autoSubMembershipTopic(R.id.notification_switch_section_corporate_member);
                    break;
                case "Season Ticket Holder":
                    seasonTicketHoldersInfoSwitch = findViewById(R.id.notification_switch_section_season_ticket_holder);
                    seasonTicketHoldersInfoSwitch.setOnCheckedChangeListener(this);
                    seasonTicketHoldersInfoSwitchContainer = findViewById(R.id.notification_switch_section_season_ticket_holder_container);
                    seasonTicketHoldersInfoSwitchContainer.setVisibility(View.VISIBLE);

                    autoSubMembershipTopic(R.id.notification_switch_section_season_ticket_holder);
                    break;
                case "Official Member":
                    officialMembersInfoSwitch = findViewById(R.id.notification_switch_section_official_member);
                    officialMembersInfoSwitch.setOnCheckedChangeListener(this);
                    officialMembersInfoSwitchContainer = findViewById(R.id.notification_switch_section_official_member_container);
                    officialMembersInfoSwitchContainer.setVisibility(View.VISIBLE);

                    autoSubMembershipTopic(R.id.notification_switch_section_official_member);
                    break;
            }
        }

        /*--Match Switches--*/
        parentMatchAlertsSwitch = findViewById(R.id.notification_switch_section_match_alerts);
        // Master states are restored before the listener is attached below, so these setChecked
        // calls do not fire section toggles.
        parentMatchAlertsSwitch.setChecked(notificationManager.getMasterSwitchStatus());
        lineupsSwitch = findViewById(R.id.notification_switch_lineups);
        kickOffSwitch = findViewById(R.id.notification_switch_kick_off);
        goalsSwitch = findViewById(R.id.notification_switch_goals);
        halfTimeSwitch = findViewById(R.id.notification_switch_half_time);
        fullTimeSwitch = findViewById(R.id.notification_switch_full_time);
        bookingsSwitch = findViewById(R.id.notification_switch_bookings);

        parentMatchAlertsSwitch.setOnCheckedChangeListener(this);
        lineupsSwitch.setOnCheckedChangeListener(this);
        kickOffSwitch.setOnCheckedChangeListener(this);
        goalsSwitch.setOnCheckedChangeListener(this);
        halfTimeSwitch.setOnCheckedChangeListener(this);
        fullTimeSwitch.setOnCheckedChangeListener(this);
        bookingsSwitch.setOnCheckedChangeListener(this);

        /*--News Switches--*/
        newsSectionSwitch = findViewById(R.id.notification_switch_section_news_alerts);
        newsSectionSwitch.setChecked(notificationManager.getSectionSwitchStatus("news_master"));
        newsBreaking = findViewById(R.id.notification_switch_news_breaking_news);
        newsFirstTeam = findViewById(R.id.notification_switch_news_first_team);
        newsFixtureDetails = findViewById(R.id.notification_switch_news_fixture_details);
        newsWomens = findViewById(R.id.notification_switch_news_womens);
        newsUnder23 = findViewById(R.id.notification_switch_news_under23);
        newsUnder18 = findViewById(R.id.notification_switch_news_under18);
        newsCommunity = findViewById(R.id.notification_switch_news_community);

        newsSectionSwitch.setOnCheckedChangeListener(this);
        newsBreaking.setOnCheckedChangeListener(this);
        newsFirstTeam.setOnCheckedChangeListener(this);
        newsFixtureDetails.setOnCheckedChangeListener(this);
        newsWomens.setOnCheckedChangeListener(this);
        newsUnder23.setOnCheckedChangeListener(this);
        newsUnder18.setOnCheckedChangeListener(this);
        newsCommunity.setOnCheckedChangeListener(this);

        /*--Ticketing Switches--*/
        ticketingSectionSwitch = findViewById(R.id.notification_switch_section_ticketing_alerts);
        ticketingSectionSwitch.setChecked(notificationManager.getSectionSwitchStatus("ticketing_master"));
        ticketingOnSaleDates = findViewById(R.id.notification_switch_ticketing_on_sale_dates);
        ticketingAwayMatch = findViewById(R.id.notification_switch_ticketing_away_match);

        ticketingSectionSwitch.setOnCheckedChangeListener(this);
        ticketingOnSaleDates.setOnCheckedChangeListener(this);
        ticketingAwayMatch.setOnCheckedChangeListener(this);

        /*--Votes Switches--*/
        votesAndPollsSwitch = findViewById(R.id.notification_switch_section_votes_alerts);
        // No stored state is read for this switch, and it has no case in the section branch of
        // onCheckedChanged, so it acts only if TopicEnum maps its id to a topic.
        votesAndPollsSwitch.setOnCheckedChangeListener(this);

        /*--Offers Switches--*/
        offersSectionSwitch = findViewById(R.id.notification_switch_section_offers_alerts);
        offersSectionSwitch.setChecked(notificationManager.getSectionSwitchStatus("offers_master"));
        offersPartners = findViewById(R.id.notification_switch_offers_partners);
        offersClub = findViewById(R.id.notification_switch_offers_club);

        offersSectionSwitch.setOnCheckedChangeListener(this);
        offersPartners.setOnCheckedChangeListener(this);
        offersClub.setOnCheckedChangeListener(this);

        /*--Competitions Switches--*/
        competitionsSwitch = findViewById(R.id.notification_switch_section_competitions_alerts);
        competitionsSwitch.setOnCheckedChangeListener(this);

    }

    /**
     * Subscribes a membership topic and checks its switch, but only when getSubscribed(name, true)
     * returns true; a false result leaves the switch and the subscription untouched. The listener
     * is detached around setChecked so the change does not reach toggleTopic and store the
     * preference a second time.
     */
    private void autoSubMembershipTopic(int switchId) {
        TopicEnum topic = TopicEnum.getTopicById(switchId);
        if (topic != null) {
            // The switch is found again through the topic's own button id, and nothing happens if
            // the layout has no such view.
            SwitchCompat aSwitch = findViewById(topic.getButtonId());
            if (aSwitch != null){
                aSwitch.setOnCheckedChangeListener(null);
                if (notificationManager.getSubscribed(topic.getName(), true)) {
                    notificationManager.storeTopicPreference(topic.getName(), true);
                    notificationManager.subscribeToTopic(topic.getName());
                    aSwitch.setChecked(true);
                }
                aSwitch.setOnCheckedChangeListener(this);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A topic match wins; ids not in TopicEnum fall through to the section master cases, and
        // any other id is ignored.
        if (TopicEnum.getTopicById(buttonView.getId()) != null) {
            toggleTopic(TopicEnum.getTopicById(buttonView.getId()).getName(), isChecked);
        } else {
            // Handle non topic events.
            switch (buttonView.getId()) {
                case R.id.notification_switch_section_match_alerts:
                    // Each label must equal TopicEnum's getSection value for the bulk loop to find
                    // topics. The news, ticketing and offers keys are the ones setupTopicSwitches
                    // reads back; match state is read through getMasterSwitchStatus.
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
     * Only the master key is stored here; child topic preferences keep their earlier values while
     * their switches and subscriptions follow the master. Turning a section on stores the master
     * before subscribing, and turning it off unsubscribes first and stores the master last.
     */
    private void toggleSectionNotifications(boolean isChecked, String section, String masterSwitch) {
        if (isChecked) {
            // switch on all topics in the section
            displayToast(section + " Alerts On");
            notificationManager.storeTopicPreference(masterSwitch, true);

            for (TopicEnum topic : TopicEnum.values()) {
                if (topic.getSection().equals(section)) {
                    SwitchCompat aSwitch = findViewById(topic.getButtonId());

                    // Topics with no switch on screen are skipped, so they are neither subscribed
                    // nor unsubscribed.
                    if (aSwitch != null) {
                        // Without detaching, setChecked would call onCheckedChanged, then
                        // toggleTopic, which would store each child preference too.
                        aSwitch.setOnCheckedChangeListener(null);
                        aSwitch.setChecked(true);
                        aSwitch.setOnCheckedChangeListener(this);

                        notificationManager.subscribeToTopic(topic.getName());
                    }
                }
            }
        } else {
            Log.d(TAG, "switchOffMatchEvents");
            // unsubscribe all topics in the section
            displayToast(section + " Alerts Off");

            for (TopicEnum topic : TopicEnum.values()) {
                if (topic.getSection().equals(section)) {
                    SwitchCompat aSwitch = findViewById(topic.getButtonId());

                    if (aSwitch != null) {
                        aSwitch.setOnCheckedChangeListener(null);
                        aSwitch.setChecked(false);
                        aSwitch.setOnCheckedChangeListener(this);

                        notificationManager.unsubscribeFromTopic(topic.getName());
                    }
                }
            }

            notificationManager.storeTopicPreference(masterSwitch, false);
        }
    }

    /**
     * Stores the preference before changing the subscription, so the stored value follows the
     * switch even though subscribing is a separate call; a null name does nothing.
     */
    private void toggleTopic(String topic, boolean isChecked) {
        if (topic != null) {
            notificationManager.storeTopicPreference(topic, isChecked);
            if (isChecked) {
                notificationManager.subscribeToTopic(topic);
            } else {
                notificationManager.unsubscribeFromTopic(topic);
            }
        }
    }

    private void displayToast(String message) {
        // Builds a new short toast from the application context on every call.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /*-------------------------------------------------
     * Subscribe to default topics not yet stored and
     * sync each switch with its stored preference.
     */
    private void setDefaultTopics() {
        Log.d(TAG, "setDefaultTopics");

        // Non-default topics with nothing stored are neither stored nor subscribed, and their
        // switch keeps the layout's state. A default topic seen for the first time is stored true,
        // so the next opening takes the stored branch.
        for (TopicEnum topic : TopicEnum.values()) {
            Log.d(TAG, "DefaultTopics: " + topic.getName());
            SwitchCompat aSwitch = findViewById(topic.getButtonId());
            if (aSwitch != null) {
                // The listener stays detached for the whole sync so these setChecked calls do not
                // store or subscribe again; it is reattached once this topic is done.
                aSwitch.setOnCheckedChangeListener(null);

                if (!notificationManager.contains(topic.getName())) {
                    Log.d(TAG, "prefs doesnt contain - " + topic.getName());
                    Log.d(TAG, "topic is default - " + topic.isDefault());
                    if (topic.isDefault()) {
                        notificationManager.storeTopicPreference(topic.getName(), true);
                        notificationManager.subscribeToTopic(topic.getName());
                        aSwitch.setChecked(true);
                    }
                } else {
                    Log.d(TAG, "prefs contains - " + topic.getName());
                    // Once a preference is stored, the switch mirrors it, but a match topic shows
                    // off while its section is off: turning the section off unsubscribed it.
                    boolean subscribed = notificationManager.getSubscribed(topic.getName(), false);
                    Log.d(TAG, "topic is subscribed - " + subscribed);
                    // For example, a match topic stored as subscribed with the match master
                    // unchecked gives true && (false || false), so its switch shows off.
                    aSwitch.setChecked(subscribed && (!topic.getSection().equals(TopicEnum.TopicSection.MATCH_EVENTS) || parentMatchAlertsSwitch.isChecked()));
                }

                aSwitch.setOnCheckedChangeListener(this);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
