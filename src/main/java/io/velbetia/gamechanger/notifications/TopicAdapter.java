/*
 * Adapter for a list of notification topics. Each row has a title, an optional description, and a
 * switch that shows and changes whether that topic is subscribed. The row holder reads each
 * switch's starting state from the NotificationsManager singleton, passing the topic key and its
 * default flag. Each user toggle is sent back to NotificationsManager.handleTopicSwitch with the
 * new state. When the adapter's type is 1, rows are restyled with a light background and light
 * title colours.
 */
package io.velbetia.gamechanger.notifications;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.notifications.NotificationTopic;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TopicAdapter";

    private Context mContext;
    private List<NotificationTopic> mData;
    /**
     * Only the value 1 changes anything; it turns on setColours for every row.
     */
    private int activeType;

    public TopicAdapter(Context context, List<NotificationTopic> data, int type) {
        mContext = context;
        mData = data;
        activeType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_topic, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows and is never read.
        return (mData != null) ? mData.size() : 0;
    }

    /**
     * The holder is its own switch listener and keeps the bound topic so that a toggle knows which
     * topic key to report.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        NotificationTopic topic;
        LinearLayout container;
        AppCompatTextView title, description;
        MaterialSwitch switchCompat;

        public ItemViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.topic_container);
            title = itemView.findViewById(R.id.topic_title);
            switchCompat = itemView.findViewById(R.id.topic_switch);
            description = itemView.findViewById(R.id.topic_description);
        }

        public void bind(NotificationTopic notificationTopic) {
            topic = notificationTopic;

            if(topic.getTitle() != null) {
                title.setText(topic.getTitle());
            }

            // An empty description is treated like a null one and hidden, so no blank gap is left
            // in the row.
            if(topic.getDescription() != null && !topic.getDescription().isEmpty()) {
                description.setText(topic.getDescription());
                description.setVisibility(View.VISIBLE);
            }
            else {
                description.setVisibility(View.GONE);
            }

            // When the topic key is null, the switch's checked state and listener are left
            // untouched.
            if(topic.getTopic() != null) {
                // The state is looked up using the topic key and the topic's isDefault flag; this
                // value is used only for the log line.
                boolean topicSwitchState = NotificationsManager.getInstance().getTopicSwitchState(topic.getTopic(), topic.isDefault());
                Log.d(TAG, "topic bind: " + topic.getTopic() + ": " + topicSwitchState + " ||| default: " + topic.isDefault());
                switchCompat.setOnCheckedChangeListener(null);
                switchCompat.setChecked(NotificationsManager.getInstance().getTopicSwitchState(topic.getTopic(), topic.isDefault()));
                // The listener is detached before and attached after setChecked, so setting the
                // initial state on a new or recycled holder is not reported as a user toggle.
                switchCompat.setOnCheckedChangeListener(this);
            }

            // Rows of any other type keep the colours from the layout.
            if(activeType == 1)
                setColours();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fires only for changes made after bind has reattached the listener, and passes the
            // key of the topic bound to this holder.
            NotificationsManager.getInstance().handleTopicSwitch(topic.getTopic(), isChecked);
        }

        private void setColours() {
            container.setBackgroundResource(R.drawable.background_notifications_category_light);
            // Elevation is set to zero, which removes the shadow so the light background sits
            // flat.
            container.setElevation(0);
            title.setTextColor(ContextCompat.getColor(mContext, R.color.notifications_topic_title_light));
            description.setTextColor(ContextCompat.getColor(mContext, R.color.notifications_topic_title_light));
        }
    }
}
