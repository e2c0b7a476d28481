/*
 * Renders notification-settings categories as rows, each with a title, an optional description, a
 * switch and an optional nested list of topics. A row's switch is driven by one of three sources:
 * a category with a topic list uses NotificationsManager category state and shows or hides its
 * nested TopicAdapter list; a category with a vendor reads the CRM provider and reports toggles to
 * the listener; any other category with a topic uses single-topic state. bind detaches the switch
 * listener before restoring its checked state, so the restore doesn't fire a change, and
 * onCheckedChanged follows the same branch order. The type value is handed to each nested
 * TopicAdapter and, when DARK, switches the row to the light background and text colours.
 */
package io.velbetia.gamechanger.notifications;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.commons_move_me.ExpandCollapse;
import io.velbetia.gamechanger.crm.CrmManager;
import io.velbetia.gamechanger.models.notifications.NotificationTopicCategory;

import java.util.List;

public class TopicCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TopicCategoryAdapter";
    /**
     * Only DARK is tested in this adapter; whichever value is given is also passed unchanged to
     * every nested TopicAdapter.
     */
    public static final int DARK = 1;
    public static final int LIGHT = 2;
    public static final int MATCH_EVENTS = 3;
    public static final int EV = 4;
    /**
     * Null when the three-argument constructor is used, which is why every use below checks it
     * first.
     */
    private io.velbetia.gamechanger.notifications.TopicCategoryAdapter.TopicCategoryListener mCallback;
    private List<NotificationTopicCategory> mData;

    public interface TopicCategoryListener {
        void onMatchEventsClicked(NotificationTopicCategory category);
        void onVendorAction(NotificationTopicCategory category, boolean isChecked);
    }

    private Context mContext;
    private int activeType;

    public TopicCategoryAdapter(Context context, List<NotificationTopicCategory> data, io.velbetia.gamechanger.notifications.TopicCategoryAdapter.TopicCategoryListener callback, int type) {
        mContext = context;
        // The list is held by reference, not copied.
        mData = data;
        mCallback = callback;
        activeType = type;
    }

    /**
     * With no listener, vendor toggles and match-events taps report nothing.
     */
    public TopicCategoryAdapter(Context context, List<NotificationTopicCategory> data, int type) {
        mContext = context;
        mData = data;
        activeType = type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout whatever the viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_topic_category, parent, false);
        return new io.velbetia.gamechanger.notifications.TopicCategoryAdapter.ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an ItemViewHolder.
        io.velbetia.gamechanger.notifications.TopicCategoryAdapter.ItemViewHolder itemViewHolder = (io.velbetia.gamechanger.notifications.TopicCategoryAdapter.ItemViewHolder) holder;
        NotificationTopicCategory category = mData.get(position);

        itemViewHolder.bind(category);

    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    /**
     * The holder is itself the switch listener and the row click listener; category keeps the last
     * bound item so those callbacks act on the row currently shown.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        LinearLayout container;
        AppCompatTextView title;
        MaterialSwitch switchCompat;
        AppCompatTextView description;
        AppCompatImageView rightArrow;
        RecyclerView topicsRecycler;
        TopicAdapter mAdapter;
        LinearLayoutManager mLinearLayoutManager;
        NotificationTopicCategory category;
        View view;

        public ItemViewHolder(View itemView) {
            super(itemView);

            view = itemView;

            container = (LinearLayout) itemView.findViewById(R.id.notification_topic_container);
            title = (AppCompatTextView) itemView.findViewById(R.id.category_title);
            switchCompat = (MaterialSwitch) itemView.findViewById(R.id.category_switch);
            description = (AppCompatTextView) itemView.findViewById(R.id.category_description);
            rightArrow = (AppCompatImageView) itemView.findViewById(R.id.category_right_arrow);
            topicsRecycler = (RecyclerView) itemView.findViewById(R.id.category_topics_recycler);
        }

        public void bind(NotificationTopicCategory category) {

            this.category = category;

            // A null name skips setText, so the title keeps whatever text the view already had.
            if (category.getName() != null) {
                title.setText(category.getName());
            }

            // Null and empty descriptions both hide the view with GONE, so no blank line takes up
            // space.
            if (category.getDescription() != null && !category.getDescription().isEmpty()) {
                description.setText(category.getDescription());
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }

            // The holder is reused across rows, so the switch is cleared first and the branches
            // below set it from the manager or the CRM provider. Any listener set by an earlier
            // bind is detached first.
            switchCompat.setOnCheckedChangeListener(null);
            switchCompat.setChecked(false);
            // A match-events row opens that category's screen when tapped; other rows do nothing.
            view.setOnClickListener(Boolean.TRUE.equals(category.isMatchEvents()) ? this : null);

            // A fresh LinearLayoutManager and TopicAdapter are built on every bind, so the nested
            // list always matches the bound category.
            if (category.getNotificationTopics() != null){

                    topicsRecycler.setVisibility(View.VISIBLE);
                    mLinearLayoutManager = new LinearLayoutManager(mContext);
                    topicsRecycler.setLayoutManager(mLinearLayoutManager);
                    mAdapter = new TopicAdapter(mContext, category.getNotificationTopics(), activeType);
                    topicsRecycler.setAdapter(mAdapter);

                // Without a name the switch stays off with no listener, and the nested list stays
                // visible.
                if (category.getName() != null) {
                    boolean isSwitchChecked = NotificationsManager.getInstance().getCategorySwitchState(category);
                    Log.d(TAG, "category bind: " + isSwitchChecked);
                    switchCompat.setChecked(isSwitchChecked);
                    switchCompat.setOnCheckedChangeListener(this);

                    // The list starts hidden when the category is off; onCheckedChanged later
                    // expands it when the user turns it on.
                    if (!isSwitchChecked) {
                        topicsRecycler.setVisibility(View.GONE);
                    }
                }

            } else {
                String vendor = category.getVendor();

                // Vendor rows have no nested list; the switch mirrors the CRM provider's global
                // notifications flag.
                if (vendor != null) {
                    topicsRecycler.setVisibility(View.GONE);

                    boolean isSwitchChecked = CrmManager.INSTANCE.getCrmProvider(mContext).notificationsEnabled();
                    switchCompat.setChecked(isSwitchChecked);
                    switchCompat.setOnCheckedChangeListener(this);
                } else {
                    topicsRecycler.setVisibility(View.GONE);
                    // With no topic either, the switch stays off and has no listener, so toggling
                    // it does nothing.
                    if (category.getTopic() != null) {
                        boolean isSwitchChecked = NotificationsManager.getInstance().getTopicSwitchState(category.getTopic(), category.isDefault());
                        switchCompat.setChecked(isSwitchChecked);
                        switchCompat.setOnCheckedChangeListener(this);
                    }
                }
            }

            // Other types keep the layout's own styling.
            if (activeType == DARK) {
                setColours();
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The checks match bind: a topic list wins over a vendor, and
            // only a category with neither reaches the single-topic call.
            String vendor = category.getVendor();
            if (vendor != null && category.getNotificationTopics() == null) {
                Log.d(TAG, "VENDOR: " + vendor);
                if (mCallback != null) {
                    mCallback.onVendorAction(this.category, isChecked);
                }
            } else if (category.getNotificationTopics() != null) {
                // The manager is updated first, then the nested topic rows are rebound so they
                // redraw from the new category state.
                NotificationsManager.getInstance().handleCategorySwitch(this.category, isChecked);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

                // Animates the list that bind hid when the category was off.
                if (isChecked) {
                    ExpandCollapse.expand(topicsRecycler, null);
                } else {
                    ExpandCollapse.collapse(topicsRecycler, null);
                }
            } else {
                NotificationsManager.getInstance().handleTopicSwitch(category.getTopic(), isChecked);
            }
        }

        @Override
        public void onClick(View view) {
            // Only match-events rows get this click listener, so other rows never reach here.
            if (mCallback != null) {
                mCallback.onMatchEventsClicked(category);
            }
        }

        /**
         * Uses the light background and the light title colour for both texts, and removes
         * elevation and the nested list's background.
         */
        private void setColours() {
            container.setBackgroundResource(R.drawable.background_notifications_category_light);
            container.setElevation(0);
            title.setTextColor(ContextCompat.getColor(mContext,
                    R.color.notifications_topic_title_light));
            description.setTextColor(ContextCompat.getColor(mContext,
                    R.color.notifications_topic_title_light));
            topicsRecycler.setBackgroundResource(0);
        }

    }
}
