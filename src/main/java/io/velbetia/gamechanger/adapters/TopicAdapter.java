/*
 * Lists notification topics, each as a row with a title, an optional description and an on/off
 * switch. bind reads each switch's saved state from CustomNotificationsManager, and
 * onCheckedChanged writes the user's changes back through handleTopicSwitch. The switch state
 * therefore lives in that manager rather than in the adapter. Each holder remembers its bound
 * topic so the shared listener knows which topic key to update.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.CustomNotificationsManager;
import io.velbetia.gamechanger.models.notifications.NotificationTopic;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TopicAdapter";

    private Context mContext;
    private List<NotificationTopic> mData;

    public TopicAdapter(Context mContext, List<NotificationTopic> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_topic, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    /**
     *
     * Item ViewHolder
     *
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        /**
         * The topic from the latest bind; onCheckedChanged reads its key.
         */
        NotificationTopic topic;
        AppCompatTextView title;
        SwitchCompat switchCompat;
        AppCompatTextView description;

        public ItemViewHolder(@NonNull View view) {
            super(view);

            title = view.findViewById(R.id.topic_title);
            switchCompat = view.findViewById(R.id.topic_switch);

            description = view.findViewById(R.id.topic_description);
        }

        public void bind(NotificationTopic topic) {
            this.topic = topic;

            if (topic.getTitle() != null)
                title.setText(topic.getTitle());

            // With no description the view is set to GONE so the row collapses to the title and
            // switch.
            if (topic.getDescription() != null) {
                description.setText(topic.getDescription());
                description.setVisibility(View.VISIBLE);
            }
            else {
                description.setVisibility(View.GONE);
            }

            // Detach the listener of a previous binding so resetting the switch doesn't trigger it
            switchCompat.setOnCheckedChangeListener(null);
            // Resetting to unchecked means a topic without a key shows as off and has no listener,
            // instead of keeping a recycled row's state.
            switchCompat.setChecked(false);
            if (topic.getTopic() != null) {
                switchCompat.setChecked(CustomNotificationsManager.getInstance(mContext).getTopicSwitchState(topic.getTopic()));
                // The listener is attached only after setChecked, so loading the saved state does
                // not call back into handleTopicSwitch.
                switchCompat.setOnCheckedChangeListener(this);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // getTopic is non-null here, because bind attaches this listener only for topics that
            // have a key.
            CustomNotificationsManager.getInstance(mContext).handleTopicSwitch(topic.getTopic(), isChecked);
        }
    }
}
