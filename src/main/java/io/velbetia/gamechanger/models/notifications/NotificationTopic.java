package io.velbetia.gamechanger.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One push topic of a notification category: topic is the FCM topic name, isDefault whether the
 * user is subscribed until they choose otherwise.
 */
public class NotificationTopic {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("topic")
    @Expose
    private String topic;

    @SerializedName("default")
    @Expose
    private boolean isDefault;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTopic() {
        return topic;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
