/*
 * Shows the notification settings screen: a vertical list of topic categories read from
 * CustomNotificationsManager, under a header whose title and description can be replaced from
 * stored AppSettings, over an optional background image. The activity implements the adapter's
 * TopicCategoryListener, so row actions call back here: the match events row opens
 * CustomMatchEventsNotifications, and vendor rows can switch CRM notifications on or off. The
 * activity is also its own click listener, which it uses for the toolbar back button. Screen
 * orientation is set to portrait unless the resources mark the device as a tablet that allows
 * landscape.
 */
package io.velbetia.gamechanger.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.adapters.TopicCategoryAdapter;
import io.velbetia.gamechanger.crm.CrmManager;
import io.velbetia.gamechanger.helpers.CustomNotificationsManager;
import io.velbetia.gamechanger.models.AppSettings;
import io.velbetia.gamechanger.models.notifications.NotificationTopicCategory;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.util.List;

public class NotificationsActivity extends BaseActivity
        implements TopicCategoryAdapter.TopicCategoryListener, View.OnClickListener {

    private static final String TAG = "CustomNotifications";
    private Context mContext;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private TopicCategoryAdapter mAdapter;

    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_notifications);

        mContext = getApplicationContext();

        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        boolean isLandscapeAllowed = getResources().getBoolean(R.bool.landscape_allowed);
        // Either flag being false forces portrait; for example, a tablet with landscape_allowed
        // false still gets portrait.
        if (!isTablet || !isLandscapeAllowed) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setHeaderText();
        setCustomBackgroundImage();

        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.notification_topic_categories_recycler);
        // Set the layout manager for the recycler view
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // getInstance is called first with the application context, and its return value is
        // discarded; the static getter on the next line then reads the categories.
        CustomNotificationsManager.getInstance(mContext);
        List<NotificationTopicCategory> notificationTopicCategories = CustomNotificationsManager.getNotificationTopicCategories();

        // With a null list no adapter is attached, so the RecyclerView stays empty rather than
        // failing.
        if (notificationTopicCategories != null) {
            mAdapter = new TopicCategoryAdapter(mContext, notificationTopicCategories, this);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * If the AppSettings contains Text values for NotificationsTitle/Description then set those values instead of defaults
     */
    private void setHeaderText() {
        AppCompatTextView titleView = findViewById(R.id.notifications_title);
        AppCompatTextView descriptionView = findViewById(R.id.notifications_description);
        AppSettings appSettings = StorageUtil.getInstance(mContext).getAppSettings();
        if (appSettings != null) {
            // A null or empty title keeps the layout's own text and visibility; only a non-empty
            // value replaces it and makes the view visible.
            if (appSettings.getNotificationsTitle() != null && appSettings.getNotificationsTitle().length() > 0) {
                titleView.setText(appSettings.getNotificationsTitle());
                titleView.setVisibility(View.VISIBLE);
            }
            if (appSettings.getNotificationsDescription() != null && appSettings.getNotificationsDescription().length() > 0) {
                descriptionView.setText(appSettings.getNotificationsDescription());
                descriptionView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Sets the notifications_background_image mipmap as the background, if the app contains one
    private void setCustomBackgroundImage() {
        RelativeLayout activityRelativeLayout = findViewById(R.id.notification_activity_container);

        // Test for image
        Context context = getApplicationContext();
        // getIdentifier looks the resource up by name at runtime and returns 0 when the package
        // has no such mipmap, which the check below relies on.
        int bgId = context.getResources()
                .getIdentifier(
                        "notifications_background_image",
                        "mipmap",
                        getApplicationContext()
                                .getPackageName());

        // A zero id means no custom image exists, so the layout's default background stays in
        // place.
        if (bgId > 0) {
            activityRelativeLayout.setBackgroundResource(bgId);
        }
    }

    @Override
    public void onMatchEventsClicked() {
        // Open the match events notification settings
        Intent intent = new Intent(this, CustomMatchEventsNotifications.class);
        startActivity(intent);

        // Transitions for starting activity
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onVendorAction(NotificationTopicCategory topicCategory, boolean value) {
        // Ask the vendor to do what it likes with the topic category
        Log.d(TAG, "onVendorAction");
        String vendor = topicCategory.getVendor();
        // Only the "emarsys" vendor triggers an action; any other vendor string is just logged.
        // The value passed on is the new on or off choice from the row.
        if (vendor.equals("emarsys")) {
            Log.d(TAG, "ACTION_EMARSYS");
            CrmManager.getInstance(mContext)
                    .getCrmProvider()
                    .enableNotifications(getApplication(), value);
        }
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view registered with this listener, so any other id is
        // ignored.
        if (view.getId() == R.id.toolbar_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the superclass handler, then overrides the pending
        // transition so the screen slides out to the right.
        finish();

        // Transitions for back button press
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Wraps the base context with ViewPump.
     *
     * @param newBase The Context to be wrapped around.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context before the superclass attaches it, so views inflated by
        // this activity go through that wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

} // end of NotificationsActivity
