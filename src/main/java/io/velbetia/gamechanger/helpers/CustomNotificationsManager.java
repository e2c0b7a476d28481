/*
 * Keeps the app's push-notification topic subscriptions and the user's on/off choice for each one.
 * Topic categories come from the stored config; categories from an optional raw JSON resource are
 * placed before them, after filtering by login and membership level. Choices are stored as
 * booleans in a private SharedPreferences file, keyed by topic name or by "CATEGORY_" plus the
 * category name. subscribeToTopic and unsubscribeFromTopic write the preference first and then
 * call Firebase Messaging asynchronously. getInstance must run before any other member, because it
 * sets the static context and prefs that all of them read.
 */
package io.velbetia.gamechanger.helpers;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.velbetia.gamechanger.GamechangerApplication;
import io.velbetia.gamechanger.auth.LoginManager;
import io.velbetia.gamechanger.crm.CrmManager;
import io.velbetia.gamechanger.models.ConfigResponse;
import io.velbetia.gamechanger.models.notifications.NotificationTopic;
import io.velbetia.gamechanger.models.notifications.NotificationTopicCategory;
import io.velbetia.gamechanger.utils.StorageUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomNotificationsManager
{

    private static final String TAG = "CustomNotifManager";

    /**
     * Each getInstance call replaces this context, so the static methods use whichever context was
     * passed most recently.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static CustomNotificationsManager mInstance;
    private static SharedPreferences prefs;
    private static String notificationPrefs;

    /**
     * Only the first call creates the instance and opens the preferences file named after the
     * package plus ".notifications". Later calls just swap the context.
     */
    public static synchronized CustomNotificationsManager getInstance(Context context)
    {
        mContext = context;
        if (mInstance == null)
        {
            mInstance = new CustomNotificationsManager();
            notificationPrefs = mContext.getPackageName() + ".notifications";
            prefs = mContext.getSharedPreferences(notificationPrefs, Context.MODE_PRIVATE);
        }
        return mInstance;
    }

    // Replaces an out-of-date push token in storage with the current one.
    public static void checkPushToken(Application application)
    {
        // The application must be a GamechangerApplication, or the cast throws ClassCastException.
        GamechangerApplication gca = (GamechangerApplication) application;
        String pushToken = gca.pushToken;
        // When no token is known yet, nothing is stored and nothing is compared.
        if(pushToken == null)
        {
            return;
        }
        // On the first token seen, it is stored without clearing anything.
        if(!prefs.contains("PUSH_TOKEN"))
        {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putString("PUSH_TOKEN", pushToken);
            ed.apply();
        }
        else
        {
            String storedToken = prefs.getString("PUSH_TOKEN", null);
            if(storedToken != null && !storedToken.equals(pushToken))
            {
                SharedPreferences.Editor ed = prefs.edit();
                // clear() removes every key in the notifications file, including all topic and
                // category choices. After a token change, setDefaultTopics therefore finds no
                // stored preferences and treats every topic as unset. The new token is written by
                // the second apply.
                ed.clear().apply();
                ed.putString("PUSH_TOKEN", pushToken);
                ed.apply();
            }
        }
    }

    /**
     * Returns null when there is no config or it has no topic categories. Otherwise it returns the
     * config's categories with the custom ones inserted at index 0. The sport and sport-config
     * getters are assumed non-null.
     */
    public List<NotificationTopicCategory> getNotificationTopicCategories()
    {
        ConfigResponse mConfig = StorageUtil.getInstance(mContext).getConfig();

        if(mConfig == null || mConfig.getSport().getSportConfig().getTopicCategories() == null)
        {
            return null;
        }

        // This is null when the raw resource is absent or cannot be read, and then only the config
        // categories are returned.
        List<NotificationTopicCategory> customTopics = loadCustomTopics();
        List<NotificationTopicCategory> topicCategories = mConfig.getSport().getSportConfig().getTopicCategories();
        if(customTopics != null)
        {
            topicCategories.addAll(0, customTopics); //Put custom topics at the beginning of the list
        }

        return topicCategories;
    }

    /**
     * The resource is found by name at run time, so a build without custom_notification_topics
     * simply yields null.
     */
    private static List<NotificationTopicCategory> loadCustomTopics()
    {
        List<NotificationTopicCategory> customTopics;
        byte [] buffer;
        String json;

        try
        {
            // Load data
            int customTopicsId = mContext.getResources().getIdentifier("custom_notification_topics", "raw", mContext.getPackageName());
            // getIdentifier returns 0 when no raw resource of that name exists.
            if(customTopicsId > 0)
            {
                InputStream is = mContext.getResources().openRawResource(customTopicsId);
                // The buffer is sized from available(), and the whole stream is read into it with
                // one read call.
                int size = is.available();
                buffer = new byte[size];
                is.read(buffer);
                is.close();

                // Convert bytes to string
                json = new String(buffer, StandardCharsets.UTF_8);

                // Convert JSON string to Java object
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List type, so Gson creates
                // NotificationTopicCategory elements and not maps.
                customTopics = gson.fromJson(json, new TypeToken<List<NotificationTopicCategory>>(){}.getType());

                return filterCustomTopics(customTopics);
            }
        }
        catch (IOException ex)
        {
            // On a read failure the trace is printed and control falls through to return null.
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Keeps categories without a userStatus, and those whose userStatus equals the membership
     * level of a logged-in paid member. The result can be empty but is not null.
     */
    private static List<NotificationTopicCategory> filterCustomTopics(List<NotificationTopicCategory> customTopics)
    {
        Log.d(TAG, "filterCustomTopics");
        List<NotificationTopicCategory> filteredTopics = new ArrayList<>();

        for (NotificationTopicCategory customTopic : customTopics)
        {
            if (customTopic.getUserStatus() != null)
            {
                // Categories that carry a userStatus need a logged-in paid member whose level
                // matches. For example, level "gold" keeps a "gold" category and drops a "silver"
                // one, and a logged-out user loses both.
                if (LoginManager.INSTANCE.getAuthMethod(mContext).isUserLoggedIn() && LoginManager.INSTANCE.getAuthMethod(mContext).isPaidMember())
                {
                    String membershipType = LoginManager.INSTANCE.getAuthMethod(mContext).getMembershipLevel();
                    String userStatus = customTopic.getUserStatus();
                    if (membershipType.equals(userStatus)) {
                        filteredTopics.add(customTopic);
                    }
                }
            }
            else
            {
                filteredTopics.add(customTopic);
            }
        }
        return filteredTopics;
    }

    /**
     * Returns a one-element list holding the first config category flagged as match events. It
     * returns null when the config is missing, has no categories, or none of them is flagged.
     */
    public static List<NotificationTopicCategory> getMatchEventsCategory() {
        ConfigResponse mConfig = StorageUtil.getInstance(mContext).getConfig();
        List<NotificationTopicCategory> matchEventsCategory = new ArrayList<>();

        if (mConfig == null || mConfig.getSport().getSportConfig().getTopicCategories() == null) {
            return null;
        }

        for (NotificationTopicCategory ntc : mConfig.getSport().getSportConfig().getTopicCategories()) {
            if (ntc.isMatchEvents()) {
                matchEventsCategory.add(ntc);
                // Returning inside the loop stops at the first match, so later flagged categories
                // are never included.
                return matchEventsCategory;
            }
        }
        return null;
    }

    /**
     * Returns the config's list of deprecated topic names, or null when there is no config or no
     * such list.
     */
    public static List<String> getDeprecatedTopics()
    {
        ConfigResponse mConfig = StorageUtil.getInstance(mContext).getConfig();
        if(mConfig == null || mConfig.getSport().getSportConfig().getDeprecatedTopics() == null)
        {
            return null;
        }

        return mConfig.getSport().getSportConfig().getDeprecatedTopics();
    }

    // Subscribes to default topics only where no preference exists yet, so choices the user has already made are kept.
    // Deprecated topics are unsubscribed afterwards.
    public void setDefaultTopics(Application application)
    {
        Log.d(TAG, "setDefaultTopics");
        List<NotificationTopicCategory> mNotificationTopicCategories = getNotificationTopicCategories();

        int count = 0;

        if(mNotificationTopicCategories != null)
        {
            //Make sure we have defaults set for all topics
            for (NotificationTopicCategory ntc : mNotificationTopicCategories)
            {
                // Null entries in the category list are skipped.
                if(ntc == null)
                {
                    continue;
                }

                // Individual notification topics
                if(ntc.getNotificationTopics() != null)
                {
                    for (NotificationTopic nt : ntc.getNotificationTopics())
                    {
                        Log.d(TAG, "DEFAULT NotificationTopic - " + nt.getTopic());
                        // A topic is subscribed only when no preference is stored and it is marked
                        // default. For example, default topic "news" with no key gets subscribed
                        // and stored as true. If the user switched it off earlier, the stored
                        // false means it is left alone.
                        if (!prefs.contains(nt.getTopic()) && nt.isDefault())
                        {
                            subscribeToTopic(nt.getTopic());
                            count += 1;
                        }
                    }
                }
                // Stand-alone notification topics
                else if (ntc.getTopic() != null)
                {
                    // Topics handled by the CRM vendor
                    if(ntc.getVendor() != null)
                    {
                        // For the "emarsys" vendor, the CRM provider's current notifications state
                        // is re-applied instead of subscribing to a Firebase topic. Any other
                        // vendor value causes no action.
                        if(ntc.getVendor().equals("emarsys"))
                        {
                            boolean state = CrmManager.INSTANCE.getCrmProvider(mContext).notificationsEnabled();
                            CrmManager.INSTANCE.getCrmProvider(mContext).enableNotifications(application, state);
                        }
                    }
                    else
                    {
                        if(ntc.getTopic() != null)
                        {
                            if(!prefs.contains(ntc.getTopic())) // Default topic
                            {
                                if(ntc.isDefault())
                                {
                                    Log.d(TAG, "DEFAULT NotificationTopic - " + ntc.getTopic());
                                    subscribeToTopic(ntc.getTopic());
                                    count += 1;
                                }
                            }
                        }
                    }
                }
            }
        }

        // This runs after the defaults, so a deprecated topic that is also marked default still
        // ends up unsubscribed and stored as false.
        unsubscribeDeprecatedTopics();
    }

    // Subscribes again to every topic whose stored preference is on, keeping app and server in sync.
    public void resubscribeTopics() {
        Log.d(TAG, "resubscribeTopics: ");

        List<NotificationTopicCategory> mNotificationTopicCategories = getNotificationTopicCategories();
        if(mNotificationTopicCategories != null)
        {
            for (NotificationTopicCategory ntc : mNotificationTopicCategories)
            {
                if (ntc == null)
                {
                    continue;
                }

                // Individual notification topics
                if (ntc.getNotificationTopics() != null)
                {
                    for (NotificationTopic nt : ntc.getNotificationTopics())
                    {
                        // Only interested in when the preference is on
                        if (prefs.getBoolean(nt.getTopic(), false))
                        {
                            subscribeToTopic(nt.getTopic());
                        }
                    }
                } else if(ntc.getTopic() != null) // Stand-alone notification topics
                {
                    // Only interested in when the preference is on
                    if (prefs.getBoolean(ntc.getTopic(), false)) {
                        // Stand-alone categories are replayed without a vendor check, so any
                        // stored true for them is resubscribed through Firebase.
                        subscribeToTopic(ntc.getTopic());
                    }
                }
            }
        }
    }

    // Returns the topics whose preference (or default, where none is stored) is on
    public String[] topicsToStringArray()
    {
        List<String> tags = new ArrayList<>();
        List<NotificationTopicCategory> mNotificationTopicCategories = getNotificationTopicCategories();

        if(mNotificationTopicCategories != null)
        {
            for (NotificationTopicCategory ntc : mNotificationTopicCategories)
            {
                // Individual notification topics
                if (ntc.getNotificationTopics() != null)
                {
                    for (NotificationTopic nt : ntc.getNotificationTopics())
                    {
                        // Include default settings (prefs may not exist in the case of the first install or the reinstall)
                        if (prefs.getBoolean(nt.getTopic(), nt.isDefault()))
                        {
                            tags.add(nt.getTopic());
                        }
                    }
                } else if (ntc.getTopic() != null) // Stand-alone notification topics
                {
                    // Include default settings (prefs may not exist in the case of the first install or the reinstall)
                    if (prefs.getBoolean(ntc.getTopic(), ntc.isDefault()))
                    {
                        tags.add(ntc.getTopic());
                    }
                }
            }
        }

        // Only the topic names are returned, in category order with custom categories first.
        return tags.toArray(new String[tags.size()]);
    }

    private void unsubscribeDeprecatedTopics()
    {
        List<String> deprecatedTopics = getDeprecatedTopics();
        if (deprecatedTopics != null)
        {
            for (String dt : deprecatedTopics)
            {
                // Each unsubscribe also stores false for that topic name.
                unsubscribeFromTopic(dt);
            }
        }
    }

    /**
     * Preferences are written with apply(), which updates the in-memory values at once and saves
     * to disk in the background.
     */
    public void storeTopicPreference(String name, boolean subscribed)
    {
        Log.d(TAG, "storeTopicPreference: " + name + " | " + subscribed);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(name, subscribed);
        ed.apply();
    }

    /**
     * Returns the stored value when the key exists, and otherwise the given default.
     */
    public boolean getTopicSwitchState(String topic, Boolean defaultValue)
    {
        if (prefs.contains(topic))
        {
            return prefs.getBoolean(topic, defaultValue);
        }
        else
        {
            return defaultValue;
        }
    }

    public void handleTopicSwitch(String topic, boolean checked)
    {
        // Both branches also record the new state, because subscribe and unsubscribe each store
        // the preference.
        if (!checked)
        {
            unsubscribeFromTopic(topic);
        }
        else
        {
            subscribeToTopic(topic);
        }
    }

    public boolean getCategorySwitchState(NotificationTopicCategory mNotificationTopicCategory)
    {
        // Once a category key exists, the true fallback in getBoolean never applies. Without a
        // key, the category's own default flag decides.
        if (prefs.contains("CATEGORY_" + mNotificationTopicCategory.getName()))
        {
            Log.d(TAG, "getCategorySwitchState: " + mNotificationTopicCategory.getName() + " | " + prefs.getBoolean("CATEGORY_" + mNotificationTopicCategory.getName(), true));
            return prefs.getBoolean("CATEGORY_" + mNotificationTopicCategory.getName(), true);
        }
        else
        {
            return mNotificationTopicCategory.isDefault();
        }
    }

    public void handleCategorySwitch(NotificationTopicCategory mNotificationTopicCategory, boolean checked)
    {
        Log.d(TAG, "handleCategorySwitch 1 " + checked);

        // The category state is stored before its topics are changed. Every child topic is then
        // set to the same state, overwriting individual choices; for example, switching a category
        // off unsubscribes each of its topics and stores false for each.
        storeTopicPreference("CATEGORY_" + mNotificationTopicCategory.getName(), checked);

        if (mNotificationTopicCategory.getNotificationTopics() != null)
        {
            for (NotificationTopic nt : mNotificationTopicCategory.getNotificationTopics())
            {
                if (!checked)
                {
                    unsubscribeFromTopic(nt.getTopic());
                }
                else
                {
                    subscribeToTopic(nt.getTopic());
                }
            }
        }
    }

    public void subscribeToTopic(String topic)
    {
        Log.d(TAG, "subscribeToTopic: " + topic);

        // The preference is set to true before Firebase answers. A failed subscription is only
        // logged, so the stored state can read on while no subscription exists.
        storeTopicPreference(topic, true);

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("Topic_Name", topic);
        mParams.put("Topic_Status", "On");

        // The Task finishes asynchronously, and the listener only logs the outcome.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Log.d(TAG, "Subscribed to topic - " + topic);
                } else {
                    Log.d(TAG, "Failed to subscribe to topic - " + topic);
                }
            });
    }

    public void unsubscribeFromTopic(String topic)
    {
        Log.d(TAG, "unsubscribeFromTopic: " + topic);

        // A null topic returns before touching the preferences or Firebase.
        if(topic == null)
        {
            return;
        }

        // As with subscribing, false is stored before the Firebase call completes, and a failure
        // is only logged.
        storeTopicPreference(topic, false);

        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("Topic_Name", topic);
        mParams.put("Topic_Status", "Off");

        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful())
                    {
                        Log.d(TAG, "Unsubscribed from topic - " + topic);
                    }
                    else
                    {
                        Log.d(TAG, "Failed to unsubscribe from topic - " + topic);
                    }
                });
    }
}
