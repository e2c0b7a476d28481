/*
 * Manages Firebase topic subscriptions for push notifications and keeps the user's choice for each
 * topic in a private SharedPreferences file. Topic keys are topic names, and category switches are
 * stored under "CATEGORY_" plus the category name. getNotificationTopicCategories builds the
 * category list from the stored config and puts membership-filtered categories from a raw JSON
 * resource in front. setDefaultTopics, resubscribeTopics and topicsToStringArray all walk that
 * list. Every subscribe or unsubscribe writes the preference first and then calls Firebase, whose
 * result is only logged, so a stored true can outlive a failed Firebase call.
 */
package io.velbetia.gamechanger.notifications

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.auth.LoginManager
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.models.notifications.NotificationTopicCategory
import io.velbetia.gamechanger.utils.StorageUtil
import java.io.IOException
import java.nio.charset.StandardCharsets

object NotificationsManager {
    private const val TAG = "NotificationsManager"

    /**
     * Read from the application on every access rather than held in a field of this object.
     */
    private val context: Context
        get() = GamechangerApplication.appContext

    /**
     * Created on first use; values are booleans, and contains() is what tells "never chosen" apart
     * from an explicit false, which the default logic below depends on.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            context.packageName + ".notifications",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Returns the object itself, so callers written as NotificationsManager.instance reach the
     * same singleton.
     */
    @JvmStatic
    val instance: NotificationsManager
        get() = this

    /**
     * Returns null when no raw resource named custom_notification_topics exists (getIdentifier
     * yields 0) or when reading it throws IOException; otherwise the parsed list after membership
     * filtering.
     */
    private fun loadCustomTopics(): List<NotificationTopicCategory>? {
        try {
            val resourceId = context.resources.getIdentifier(
                "custom_notification_topics",
                "raw",
                context.packageName
            )
            if (resourceId > 0) {
                val inputStream = context.resources.openRawResource(resourceId)
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val json = String(buffer, StandardCharsets.UTF_8)

                // Parse json into List<NotificationTopicCategory>
                val customTopics: List<NotificationTopicCategory> = Gson().fromJson(
                    json, object : TypeToken<List<NotificationTopicCategory?>?>() {}.type
                )

                // filter out the topics that the user is not allowed to see
                // based on the auth method
                return filterCustomTopics(customTopics)
            }
        } catch (e: IOException) {
            Log.e(TAG, "Error loading custom topics", e)
        }
        return null
    }

    // filter out the topics that the user is not allowed to see
    // based on the auth method
    private fun filterCustomTopics(customTopics: List<NotificationTopicCategory>): List<NotificationTopicCategory> {
        // Keeps input order; a topic with no userStatus always passes, one with a userStatus
        // passes only for a logged-in paid member whose membership level equals it.
        val filteredTopics: MutableList<NotificationTopicCategory> = ArrayList()
        for (topic in customTopics) {
            // if the topic has a user MembershipLevel status requirement
            if (topic.userStatus != null) {
                // get the auth method
                val authMethod = LoginManager.getAuthMethod(context)
                // if the user is logged in and a paid member
                if (authMethod.isUserLoggedIn() && authMethod.isPaidMember()) {
                    // if the user has the same membership level as the topic
                    if (authMethod.getMembershipLevel() == topic.userStatus) {
                        filteredTopics.add(topic)
                    }
                }
            } else {
                filteredTopics.add(topic)
            }
        }
        return filteredTopics
    }

    @JvmStatic
    val deprecatedTopics: List<String>?
        get() {
            // Null when the config or any link of the sport chain is null, which makes
            // unsubscribeDeprecatedTopics a no-op.
            val config = StorageUtil.getInstance(instance.context).getConfig()
            return config?.sport?.sportConfig?.deprecatedTopics
        }

    /**
     * Returns null when the config has no topicCategories; otherwise a new list with custom
     * categories first, e.g. config [A, B] and custom [C] give [C, A, B].
     */
    fun getNotificationTopicCategories(): List<NotificationTopicCategory>? {
        var topics: MutableList<NotificationTopicCategory>? = null

        // Config categories
        val config = StorageUtil.getInstance(context).getConfig()
        val configCategories = config?.sport?.sportConfig?.topicCategories
        if (configCategories != null) {
            val customTopics = loadCustomTopics()
            // toMutableList makes a copy, so prepending custom categories never changes the
            // config's own list.
            topics =
                config.sport?.sportConfig?.topicCategories?.toMutableList()

            // Add custom topics at the beginning
            if (customTopics != null && topics != null) {
                topics.addAll(0, customTopics)
            }
        }
        return topics
    }

    // Subscribes to the default topics the user has not set yet
    fun setDefaultTopics(application: Application) {
        // A topic is subscribed only when it has no stored key and is marked default, so any
        // explicit user choice, true or false, survives this call. Categories without a topic list
        // use their own topic, and those with a vendor are skipped except "emarsys", which
        // re-applies the CRM provider's current setting.
        Log.d(TAG, "setDefaultTopics")
        val topicCategories =
            getNotificationTopicCategories()
        if (topicCategories != null) {
            for (category in topicCategories) {
                if (category != null) {
                    if (category.notificationTopics != null) {
                        for (topic in category.notificationTopics!!) {
                            Log.d(TAG, "DEFAULT NotificationTopic - " + topic.topic)
                            if (!prefs.contains(topic.topic) && topic.isDefault) {
                                subscribeToTopic(topic.topic)
                            }
                        }
                    } else if (category.topic != null) {
                        if (category.vendor != null) {
                            // The emarsys vendor re-applies the CRM provider's notification setting
                            if (category.vendor == "emarsys") {
                                val notificationsEnabled = CrmManager.getCrmProvider(context).notificationsEnabled()
                                CrmManager.getCrmProvider(context).enableNotifications(application, notificationsEnabled)
                            }
                        } else {
                            // isDefault is forced non-null here, so a plain category topic with no
                            // isDefault throws.
                            if (!prefs.contains(category.topic) && category.isDefault!!) {
                                Log.d(TAG, "DEFAULT NotificationTopic - " + category.topic)
                                subscribeToTopic(category.topic)
                            }
                        }
                    }
                }
            }
        }

        // Unsubscribe any deprecated topics
        unsubscribeDeprecatedTopics()
    }

    // Resubscribe to all enabled topics
    fun resubscribeTopics() {
        // Only keys stored as true are subscribed; a missing key reads as false, so untouched
        // default topics are left to setDefaultTopics. Each subscription also rewrites its
        // preference as true.
        Log.d(TAG, "resubscribeTopics: ")
        val topicCategories =
            getNotificationTopicCategories()
        if (topicCategories != null) {
            for (category in topicCategories) {
                if (category != null) {
                    if (category.notificationTopics != null) {
                        for (topic in category.notificationTopics!!) {
                            if (prefs.getBoolean(topic.topic, false)) {
                                subscribeToTopic(topic.topic)
                            }
                        }
                    } else {
                        // a category without topics is subscribed through its own topic
                        if (category.topic != null && prefs.getBoolean(category.topic, false)) {
                            subscribeToTopic(category.topic)
                        }
                    }
                }
            }
        }
    }

    // Returns a list of topics subscribed to as a String[]
    fun topicsToStringArray(): Array<String> {
        // Unlike resubscribeTopics, a missing key falls back to isDefault: a default topic never
        // touched is listed, but one stored false is not. The "CATEGORY_" switches are not
        // consulted and Firebase is not called.
        val topics: MutableList<String> = ArrayList()

        // Add categories
        val topicCategories =
            getNotificationTopicCategories()
        if (topicCategories != null) {
            for (category in topicCategories) {
                if (category.notificationTopics != null) {
                    for (topic in category.notificationTopics!!) {
                        if (prefs.getBoolean(topic.topic, topic.isDefault)) {
                            topics.add(topic.topic)
                        }
                    }
                } else {
                    if (category.topic != null && prefs.getBoolean(
                            category.topic,
                            category.isDefault!!
                        )
                    ) {
                        topics.add(category.topic)
                    }
                }
            }
        }
        return topics.toTypedArray()
    }

    // Unsubscribe from topics that the user previously was subscribed to, but which are now obsolete
    private fun unsubscribeDeprecatedTopics() {
        // Each name is stored as false, so its key now exists and setDefaultTopics will not
        // subscribe it again.
        val deprecatedTopics = deprecatedTopics
        if (deprecatedTopics != null) {
            for (topic in deprecatedTopics) {
                unsubscribeFromTopic(topic)
            }
        }
    }

    // Stores the categories, topics that the user has chosen to receive notifications
    fun storeTopicPreference(name: String, subscribed: Boolean) {
        Log.d(TAG, "storeTopicPreference: $name | $subscribed")
        // apply() makes the value visible to later reads at once and writes it to disk in the
        // background.
        prefs.edit().putBoolean(name, subscribed).apply()
    }

    // Whether the switch of a category should be toggled on
    fun getCategorySwitchState(
        category: NotificationTopicCategory
    ): Boolean {
        // A stored category switch wins; otherwise the category's isDefault decides, which throws
        // if it is null.
        return if (prefs.contains("CATEGORY_" + category.name)) {
            Log.d(
                TAG,
                "getCategorySwitchState: " + category.name
                        + " | " + prefs.getBoolean("CATEGORY_" + category.name, true)
            )
            prefs.getBoolean("CATEGORY_" + category.name, true)
        } else {
            category.isDefault!!
        }
    }

    fun getTopicSwitchState(topic: String, defaultValue: Boolean): Boolean {
        // Same result as getBoolean with this default, since a missing key returns defaultValue
        // either way.
        return if (prefs.contains(topic)) {
            prefs.getBoolean(topic, defaultValue)
        } else {
            defaultValue
        }
    }

    /**
     * Both branches also store the new state, so the switch and the stored preference stay in
     * step.
     */
    fun handleTopicSwitch(topic: String, checked: Boolean) {
        if (checked) {
            subscribeToTopic(topic)
        } else {
            unsubscribeFromTopic(topic)
        }
    }

    // When a category has been toggled, subscribe or unsubscribe from all topics in the category
    fun handleCategorySwitch(category: NotificationTopicCategory, checked: Boolean) {
        Log.d(TAG, "handleCategorySwitch 1 $checked")
        // The category switch has its own key, separate from the topic keys updated below.
        storeTopicPreference("CATEGORY_" + category.name, checked)

        // iterate through the topics and subscribe to or unsubscribe from each
        if (category.notificationTopics != null) {
            for (topic in category.notificationTopics!!) {
                if (!checked) {
                    unsubscribeFromTopic(topic.topic)
                } else {
                    subscribeToTopic(topic.topic)
                }
            }
        }
    }

    fun subscribeToTopic(topic: String) {
        Log.d(TAG, "subscribeToTopic: $topic")
        // Stored before the Firebase call, so a failed subscription still reads as enabled and is
        // retried by resubscribeTopics.
        storeTopicPreference(topic, true)
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d(TAG, "Subscribed to topic - $topic")
                } else {
                    Log.d(TAG, "Failed to subscribe to topic - $topic")
                }
            }
    }

    fun unsubscribeFromTopic(topic: String?) {
        Log.d(TAG, "unsubscribeFromTopic: $topic")
        // A null topic is ignored entirely: nothing is stored and Firebase is not called.
        if (topic != null) {
            storeTopicPreference(topic, false)
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.d(TAG, "Unsubscribed from topic - $topic")
                    } else {
                        Log.d(TAG, "Failed to unsubscribe from topic - $topic")
                    }
                }
        }
    }
}
