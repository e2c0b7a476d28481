/*
 * Gson model for one notification category, holding its name, description, a single topic string
 * and the nested topic entries from the JSON key topics. The default and matchEvents flags are
 * boxed Booleans, so callers unboxing them must handle null. vendor and userStatus are kept as raw
 * strings with no checks on their values.
 */
package io.velbetia.gamechanger.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Entry for a notification category, contains the list of available notification preferences:
 */
public class NotificationTopicCategory implements Serializable {

    /**
     * Named vendor value for callers to compare with getVendor(). This class never reads it.
     */
    public static final String ACTION_EMARSYS = "emarsys";

    private final static long serialVersionUID = 3549945263741560480L;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("default")
    @Expose
    private Boolean _default = true;

    /**
     * Has no initializer, so it is null when the key is absent.
     */
    @SerializedName("matchEvents")
    @Expose
    private Boolean matchEvents;

    @SerializedName("topic")
    @Expose
    private String topic;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("topics")
    @Expose
    private List<NotificationTopic> notificationTopics = null;

    @SerializedName("vendor")
    @Expose
    private String vendor;

    @SerializedName("userStatus")
    @Expose
    private String userStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed value, which may be null, so unboxing it directly into a boolean would
     * throw.
     */
    public Boolean isMatchEvents() {
        return matchEvents;
    }

    public void setMatchEvents(Boolean matchEvents) {
        this.matchEvents = matchEvents;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<NotificationTopic> getNotificationTopics() {
        return notificationTopics;
    }

    public void setNotificationTopics(List<NotificationTopic> notificationTopics) {
        this.notificationTopics = notificationTopics;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Returns null only if setDefault(null) was called or the JSON sets the key to null. Otherwise
     * it is true unless stated false.
     */
    public Boolean isDefault() {
        return _default;
    }

    public void setDefault(Boolean _default) {
        this._default = _default;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
