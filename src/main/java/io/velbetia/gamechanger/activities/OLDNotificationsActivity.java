/*
 * Shows a notification-preferences screen in which each topic switch subscribes or unsubscribes
 * the device from a push topic through NotificationManager and also stores that choice. onCreate
 * creates the manager and locks the orientation, then setupPageElements binds the views. It then
 * calls setDefaultTopics to restore every switch from stored preferences, applies label text from
 * AppSettings, and configures the optional CRM switch. A user's switch change goes to
 * onCheckedChanged, which maps the view id to a TopicEnum entry and passes that topic's name to
 * toggleTopic. The match-events row is a click target that opens MatchEventNotificationsActivity
 * rather than toggling a topic.
 */
package io.velbetia.gamechanger.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.constants.TopicEnum;
import io.velbetia.gamechanger.helpers.NotificationManager;
import io.velbetia.gamechanger.models.AppSettings;
import io.velbetia.gamechanger.utils.StorageUtil;

/**
 * Implements both listener interfaces so that one instance handles the back and match-events
 * clicks and every topic switch change.
 */
public class OLDNotificationsActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "NotificationsActivity";
    /**
     * Holds the application context, which is used for NotificationManager, the Toast, StorageUtil
     * and resource lookups.
     */
    private Context mContext;
    private Toast toast;
    private ImageButton backButton;
    private RelativeLayout notificationActivityContainer;
    /**
     * Shared by setDefaultTopics and toggleTopic, so it must exist before setupPageElements runs.
     */
    private NotificationManager notificationManager;

    private AppCompatTextView tvTitle;
    private AppCompatTextView tvDescription;
    private AppCompatTextView tvMatchEvents;
    private AppCompatTextView tvBreakingNews;
    private AppCompatTextView tvImportantUpdates;
    private AppCompatTextView tvOffers;
    private AppCompatTextView tvTicketInfo;

    private LinearLayout crmSwitchContainer;
    private SwitchCompat crmSwitch;

    private LinearLayout matchEvents;

    private SwitchCompat switchBreakingNews;
    private SwitchCompat switchImportantUpdates;
    private SwitchCompat switchOffers;
    private SwitchCompat switchTicketInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        this.mContext = getApplicationContext();

        // Created before setupPageElements (called at the end of onCreate), because
        // setDefaultTopics reads and writes preferences through it.
        this.notificationManager = new NotificationManager(mContext);
        this.toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);

        boolean isTabletDisplay = getResources().getBoolean(R.bool.is_tablet);
        boolean landscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);

        // Portrait is forced unless both flags are true; for example, a phone build with
        // landscape_allowed set to true still stays portrait because is_tablet is false.
        if (!isTabletDisplay || !landscapeAllowed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        setupPageElements();
    }


    /**
     * Setup views and views data
     */
    private void setupPageElements(){
        // Background image
        notificationActivityContainer = findViewById(R.id.notification_activity_container);
        // getIdentifier returns 0 when no mipmap has this name, so the check below keeps the
        // layout's own background in that case.
        int notificationsBackgroundId = getApplicationContext().getResources().getIdentifier("notifications_background_image", "mipmap", getApplicationContext().getPackageName());
        if (notificationsBackgroundId > 0) {
            notificationActivityContainer.setBackgroundResource(notificationsBackgroundId);
        }

        // Toolbar w/ back button
        this.backButton = findViewById(R.id.toolbar_back);
        this.backButton.setOnClickListener(this);

        // Main text
        this.tvTitle = findViewById(R.id.notifications_title);
        this.tvDescription = findViewById(R.id.notifications_description);

        this.tvMatchEvents = findViewById(R.id.notifications_topic_match_events_description);
        this.tvBreakingNews = findViewById(R.id.notifications_topic_breaking_news_description);
        this.tvImportantUpdates = findViewById(R.id.notifications_topic_important_updates_description);
        this.tvOffers = findViewById(R.id.notifications_topic_offers_description);
        this.tvTicketInfo = findViewById(R.id.notifications_topic_ticket_info_description);

        this.matchEvents = findViewById(R.id.notification_topic_match_events_container);
        // This row does not toggle a topic; onClick opens a separate match-events screen for it.
        this.matchEvents.setOnClickListener(this);

        // Switches
        this.switchBreakingNews = findViewById(R.id.notification_topic_breaking_news_switch);
        this.switchImportantUpdates = findViewById(R.id.notification_topic_important_updates_switch);
        this.switchOffers = findViewById(R.id.notification_topic_offers_switch);
        this.switchTicketInfo = findViewById(R.id.notification_ticket_info_switch);

        // These listeners are attached here, but setDefaultTopics detaches and reattaches each one
        // while restoring state, so the restore does not fire subscribe or unsubscribe calls.
        switchBreakingNews.setOnCheckedChangeListener(this);
        switchImportantUpdates.setOnCheckedChangeListener(this);
        switchOffers.setOnCheckedChangeListener(this);
        switchTicketInfo.setOnCheckedChangeListener(this);

        // Set default topics
        setDefaultTopics();

        // Set labels
        setSwitchLabels();

        // Runs after setDefaultTopics, so the CRM switch gets a listener only when the feature
        // flag enables it.
        setCrmSwitch();
    }


    /**
     * Set CRM opt in / opt out switch
     * -
     * Only displays if enabled by the crm_switch_enabled boolean
     */
    private void setCrmSwitch(){
        crmSwitchContainer = findViewById(R.id.notification_crm_container);
        crmSwitch =  findViewById(R.id.notification_crm_switch);

        // When the flag is off, the container is hidden and no listener is attached, so the CRM
        // switch never reaches onCheckedChanged.
        if (mContext.getResources().getBoolean(R.bool.crm_switch_enabled)) {
            crmSwitchContainer.setVisibility(View.VISIBLE);
            crmSwitch.setOnCheckedChangeListener(this);
        } else {
            crmSwitchContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Get switch labels from app settings
     */
    private void setSwitchLabels(){
        // Set Labels from app settings
        AppSettings appSettings = StorageUtil.getInstance(mContext).getAppSettings();
        // Each label is overridden separately, so a setting that is null or missing leaves that
        // label's layout text in place, and null settings leave all of them unchanged.
        if (appSettings != null) {
            if (appSettings.getNotificationsTitle() != null) {
                this.tvTitle.setText(appSettings.getNotificationsTitle());
            }
            if (appSettings.getNotificationsDescription() != null) {
                this.tvDescription.setText(appSettings.getNotificationsDescription());
            }
            if (appSettings.getNotificationsTopicMatchEventsDesc() != null) {
                this.tvMatchEvents.setText(appSettings.getNotificationsTopicMatchEventsDesc());
            }
            if (appSettings.getNotificationsTopicBreakingNewsDesc() != null) {
                this.tvBreakingNews.setText(appSettings.getNotificationsTopicBreakingNewsDesc());
            }
            if (appSettings.getNotificationsTopicImportantUpdatesDesc() != null) {
                this.tvImportantUpdates.setText(appSettings.getNotificationsTopicImportantUpdatesDesc());
            }
            if (appSettings.getNotificationsTopicOffersDesc() != null) {
                this.tvOffers.setText(appSettings.getNotificationsTopicOffersDesc());
            }
            if (appSettings.getNotificationsTopicTicketsDesc() != null) {
                this.tvTicketInfo.setText(appSettings.getNotificationsTopicTicketsDesc());
            }
        }
    }


    /**
     * Switch change listener
     * @param buttonView view
     * @param isChecked checked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Resolves the switch's view id to a topic; ids with no matching TopicEnum entry cause no
        // subscription change.
        if (TopicEnum.getTopicById(buttonView.getId()) != null) {
            toggleTopic(TopicEnum.getTopicById(buttonView.getId()).getName(), isChecked);
        } else {
            buttonView.getId();
        }
    }


    /**
     * Subscribe or Unsubscribe from topic
     *
     * @param topic String topic name
     * @param subscribe Boolean, subscribe if true, unsubscribe if false
     */
    private void toggleTopic(String topic, boolean subscribe) {
        // A null topic name skips both the stored preference and the subscription call.
        if (topic != null) {
            // The stored value is what setDefaultTopics reads back through contains and
            // getSubscribed the next time the screen opens.
            notificationManager.storeTopicPreference(topic, subscribe);
            if (subscribe) {
                notificationManager.subscribeToTopic(topic);
            } else {
                notificationManager.unsubscribeFromTopic(topic);
            }
        }
    }


    /**
     * Syncs every TopicEnum switch found in this layout with its stored preference, and on first
     * sight subscribes to topics marked as default.
     */
    private void setDefaultTopics() {
        Log.d(TAG, "setDefaultTopics");

        for (TopicEnum t : TopicEnum.values()) {
            Log.d(TAG, "DefaultTopics: " + t.getName());
            // findViewById returns null when the topic's button id is not in this layout, so that
            // topic is skipped entirely and gets no default subscription.
            SwitchCompat switchCompat = findViewById(t.getButtonId());
            if (switchCompat != null) {
                // Change listener set to blank to update without triggering a subscribe/unsubscribe event
                switchCompat.setOnCheckedChangeListener(null);

                // With no stored preference, a default topic is stored as true, subscribed and
                // checked; a non-default topic stores nothing and its switch keeps its layout
                // state.
                if (!notificationManager.contains(t.getName())) {
                    Log.d(TAG, "prefs doesnt contain - " + t.getName());
                    Log.d(TAG, "topic is default - " + t.isDefault());

                    if (t.isDefault()) { // The default for this topic is true so store it locally and subscribe to it

                        this.notificationManager.storeTopicPreference(t.getName(), true);
                        this.notificationManager.subscribeToTopic(t.getName());
                        switchCompat.setChecked(true);
                    }
                } else { // A pref exists for this topic
                    Log.d(TAG, "prefs contains - " + t.getName());

                    // The false fallback applies only if the preference is unreadable, since
                    // contains has already confirmed that a key exists.
                    boolean subscribed = this.notificationManager.getSubscribed(t.getName(), false);
                    Log.d(TAG, "topic is subscribed - " + subscribed);

                    switchCompat.setChecked(subscribed);
                }

                // Set listener once updated
                switchCompat.setOnCheckedChangeListener(this);
            }
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that views inflated by this activity pass
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id, because this activity is the click listener for both the back
        // button and the match-events row.
        int i = v.getId();
        if (i == R.id.toolbar_back) {
            onBackPressed();

        } else if (i == R.id.notification_topic_match_events_container) {
            Intent notifIntent = new Intent(this, MatchEventNotificationsActivity.class);
            startActivity(notifIntent);
            // Slides the new screen in from the right and the current one out to the left.
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        }
    }
}
