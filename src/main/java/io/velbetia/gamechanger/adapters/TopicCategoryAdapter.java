/*
 * Lists notification categories, and bind turns each row into one of four kinds. A match-events
 * category becomes a clickable arrow row. A category with a topic list gets its own switch plus a
 * nested TopicAdapter list. A vendor category's switch mirrors the CRM provider's notification
 * setting. Any other category is a single-topic switch. Topic switches go to
 * CustomNotificationsManager, while vendor switches and arrow clicks go to the owner's
 * TopicCategoryListener; the second constructor's matchEventsScreen flag stops match-events
 * categories from becoming arrow rows.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.crm.CrmManager;
import io.velbetia.gamechanger.helpers.CustomNotificationsManager;
import io.velbetia.gamechanger.models.notifications.NotificationTopicCategory;

import java.util.List;

public class TopicCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TopicCategoryAdapter";

    private Context mContext;
    private List<NotificationTopicCategory> mData;
    /**
     * Null when the second constructor is used.
     */
    private TopicCategoryListener mCallback;
    /**
     * Stays false when the first constructor is used, so match-events categories then render as
     * arrow rows.
     */
    private boolean matchEventsScreen;

    public TopicCategoryAdapter(Context mContext, List<NotificationTopicCategory> data, TopicCategoryListener callback) {
        this.mContext = mContext;
        this.mData = data;
        this.mCallback = callback;
    }

    /**
     * Used on the match-events screen. mCallback stays null here, so row clicks and vendor
     * switches report nothing.
     */
    public TopicCategoryAdapter(Context mContext, List<NotificationTopicCategory> data, boolean match) {
        this.mContext = mContext;
        this.mData = data;
        this.matchEventsScreen = match;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_topic_category, parent, false);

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
     * Callback interface to bubble-up events from ViewHolder to TopicCategoryAdapter's owner
     *
     */
    public interface TopicCategoryListener {
        /**
         * onMatchEventsClicked fires when an arrow row is tapped; onVendorAction receives the
         * vendor category and the switch's new state.
         */
        void onMatchEventsClicked();
        void onVendorAction(NotificationTopicCategory category, boolean checked);
    }


    /**
     *
     * Item ViewHolder
     *
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        /**
         * Kept so bind can set or clear the whole row's click listener.
         */
        View view;
        NotificationTopicCategory category;
        AppCompatTextView title;
        SwitchCompat switchCompat;
        AppCompatTextView description;
        AppCompatImageView rightArrow;
        RecyclerView topicsRecycler;
        LinearLayoutManager mLinearLayoutManager;
        TopicAdapter mAdapter;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            this.view = view;

            title = view.findViewById(R.id.category_title);
            switchCompat = view.findViewById(R.id.category_switch);
            description = view.findViewById(R.id.category_description);
            rightArrow = view.findViewById(R.id.category_right_arrow);
            topicsRecycler = view.findViewById(R.id.category_topics_recycler);
        }

        public void bind(NotificationTopicCategory category) {
            this.category = category;

            if (category.getName() != null) {
                title.setText(category.getName());
            }

            if (category.getDescription() != null) {
                description.setText(category.getDescription());
                description.setVisibility(View.VISIBLE);
            }
            else {
                description.setVisibility(View.GONE);
            }

            // Detach the listener of a previous binding so resetting the switch doesn't trigger it
            switchCompat.setOnCheckedChangeListener(null);
            // Each bind first restores the plain defaults: listener off, switch unchecked and
            // visible, arrow hidden, no row click. Only the branch chosen below turns these on
            // again, so a recycled arrow row cannot keep its arrow or click handler.
            switchCompat.setChecked(false);
            switchCompat.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
            this.view.setOnClickListener(null);

            // isMatchEvents may return null, which is treated as false. On the match-events screen
            // such a category falls through to the checks below; for example, with a non-null
            // topic list it gets a nested list and a switch.
            if ((category.isMatchEvents() != null ? category.isMatchEvents() : false) && !matchEventsScreen) {
                switchCompat.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
                this.view.setOnClickListener(this);
                topicsRecycler.setVisibility(View.GONE);
            }
            else if (category.getNotificationTopics() != null) {
                // Setup recycler view
                topicsRecycler.setVisibility(View.VISIBLE);
                // A fresh layout manager and TopicAdapter are built on every bind. mAdapter is the
                // reference onCheckedChanged uses to refresh the nested switches.
                mLinearLayoutManager = new LinearLayoutManager(mContext);
                this.topicsRecycler.setLayoutManager(mLinearLayoutManager);
                mAdapter = new TopicAdapter(mContext, category.getNotificationTopics());
                this.topicsRecycler.setAdapter(mAdapter);

                // The category switch is wired only when the category has a name; otherwise it
                // stays unchecked with no listener.
                if (category.getName() != null) {
                    switchCompat.setChecked(CustomNotificationsManager.getInstance(mContext).getCategorySwitchState(category));
                    switchCompat.setOnCheckedChangeListener(this);
                }
            }
            else if (category.getVendor() != null) {
                topicsRecycler.setVisibility(View.GONE);
                // The vendor switch starts from the CRM provider's current notificationsEnabled
                // value.
                switchCompat.setChecked(CrmManager.getInstance(mContext).getCrmProvider().notificationsEnabled());
                switchCompat.setOnCheckedChangeListener(this);
            }
            else {
                topicsRecycler.setVisibility(View.GONE);

                if (category.getTopic() != null) {
                    // A category carrying a single topic key uses the same per-topic saved state
                    // as the nested rows in TopicAdapter.
                    switchCompat.setChecked(CustomNotificationsManager.getInstance(mContext).getTopicSwitchState(category.getTopic()));
                    switchCompat.setOnCheckedChangeListener(this);
                }
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The checks run in this order: vendor, then topic list, then single topic. The vendor
            // path reports through mCallback, which only the first constructor sets; without it
            // the vendor switch reports nowhere.
            if (category.getVendor() != null) {
                Log.d(TAG, "VENDOR: " + category.getVendor());
                if (mCallback != null)
                    mCallback.onVendorAction(category, isChecked);
            }
            else if (category.getNotificationTopics() != null) {
                CustomNotificationsManager.getInstance(mContext).handleCategorySwitch(category, isChecked);
                // After the category switch updates the manager, the nested list is redrawn so
                // each TopicAdapter row rebinds and reads its topic's new state.
                mAdapter.notifyDataSetChanged();
            }
            else {
                // Only the single-topic branch of bind attaches the listener on this path, and
                // only when getTopic is non-null.
                CustomNotificationsManager.getInstance(mContext).handleTopicSwitch(category.getTopic(), isChecked);
            }
        }

        @Override
        public void onClick(View view) {
            // Only arrow rows get this click listener, and on them it reports to the owner only if
            // a callback was supplied.
            if (mCallback != null)
                mCallback.onMatchEventsClicked();
        }
    }
}
