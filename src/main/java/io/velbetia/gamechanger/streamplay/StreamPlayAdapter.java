/*
 * Backs the stream play list with one flat list of rows that is built only by appending. Each add
 * method appends an item to mData and records its index in the set for its row type.
 * getItemViewType looks the position up in those sets, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands fixture rows their StreamFixture. Header, login box and empty
 * rows store null placeholders, because only fixtures carry data.
 */
package io.velbetia.gamechanger.streamplay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.stream_play.MediaDatum;
import io.velbetia.gamechanger.models.stream_play.StreamFixture;
import io.velbetia.gamechanger.streamplay.viewholders.EmptyViewHolder;
import io.velbetia.gamechanger.streamplay.viewholders.HeaderViewHolder;
import io.velbetia.gamechanger.streamplay.viewholders.LiveFixtureViewHolder;
import io.velbetia.gamechanger.streamplay.viewholders.LoginBoxViewHolder;
import io.velbetia.gamechanger.streamplay.viewholders.UpcomingFixtureViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class StreamPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "StreamPlayAdapter";

    public static final int TYPE_LIVE_FIXTURE = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_UPCOMING_FIXTURE = 2;
    public static final int TYPE_LOGIN_BOX = 3;
    public static final int TYPE_EMPTY = 4;

    /**
     * Row items in display order; null marks a row that carries no data.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Each set holds the mData indexes of one row type. Rows are only appended, so an index never
     * shifts and sits in exactly one set.
     */
    private TreeSet<Integer> TYPE_LIVE_FIXTURE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_UPCOMING_FIXTURE_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_LOGIN_BOX_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_EMPTY_SET = new TreeSet<>();

    private Context mContext;
    private ClickListener mCallback;

    public StreamPlayAdapter(Context context, ClickListener callback) {
        mContext = context;
        mCallback = callback;
    }

    public void addLiveFixture(StreamFixture fixture) {
        mData.add(fixture);
        // Records the index of the item just added; for example, the third append records 2.
        TYPE_LIVE_FIXTURE_SET.add(mData.size() -1);
        // Every append refreshes the whole list, so building n rows triggers n full refreshes.
        notifyDataSetChanged();
    }

    public void addHeader() {
        mData.add(null);
        TYPE_HEADER_SET.add(mData.size() -1);
        notifyDataSetChanged();
    }

    public void addUpcomingFixture(StreamFixture fixture) {
        mData.add(fixture);
        TYPE_UPCOMING_FIXTURE_SET.add(mData.size() -1);
        notifyDataSetChanged();
    }

    public void addLoginBox() {
        mData.add(null);
        TYPE_LOGIN_BOX_SET.add(mData.size() -1);
        notifyDataSetChanged();
    }

    public void addEmpty() {
        mData.add(null);
        TYPE_EMPTY_SET.add(mData.size() -1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Live, upcoming and login box holders receive the click callback; header and empty
        // holders get only the context and the view.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        switch (viewType) {
            case TYPE_LIVE_FIXTURE:
                view = inflater.inflate(R.layout.stream_play_live_fixture, parent, false);
                return new LiveFixtureViewHolder(mContext, view, mCallback);
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.stream_play_header, parent, false);
                return new HeaderViewHolder(mContext, view);
            case TYPE_UPCOMING_FIXTURE:
                view = inflater.inflate(R.layout.stream_play_upcoming_fixture, parent, false);
                return new UpcomingFixtureViewHolder(mContext, view, mCallback);
            case TYPE_LOGIN_BOX:
                view = inflater.inflate(R.layout.stream_play_login_box, parent, false);
                return new LoginBoxViewHolder(mContext, view, mCallback);
            case TYPE_EMPTY:
                view = inflater.inflate(R.layout.stream_play_empty, parent, false);
                return new EmptyViewHolder(mContext, view);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the type the holder was created with. Only fixture rows read mData, and they
        // cast their item to StreamFixture.
        switch (holder.getItemViewType()) {
            case TYPE_LIVE_FIXTURE:
                LiveFixtureViewHolder lfvHolder = (LiveFixtureViewHolder) holder;
                lfvHolder.bind((StreamFixture) mData.get(position));
                break;
            case TYPE_UPCOMING_FIXTURE:
                UpcomingFixtureViewHolder lfcHolder = (UpcomingFixtureViewHolder) holder;
                lfcHolder.bind((StreamFixture) mData.get(position));
                break;
            case TYPE_EMPTY:
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The sets are checked in a fixed order, and a position that is in none of them yields -1.
        if (TYPE_LIVE_FIXTURE_SET.contains(position))
            return TYPE_LIVE_FIXTURE;
        else if (TYPE_HEADER_SET.contains(position))
            return TYPE_HEADER;
        else if (TYPE_UPCOMING_FIXTURE_SET.contains(position))
            return TYPE_UPCOMING_FIXTURE;
        else if (TYPE_LOGIN_BOX_SET.contains(position))
            return TYPE_LOGIN_BOX;
        else if (TYPE_EMPTY_SET.contains(position))
            return TYPE_EMPTY;
        else
            return -1;
    }

    // MARK:- RecyclerView Layout

    @Override
    public int getItemCount() {
        if (mData != null) return mData.size();
        return 0;
    }

    /**
     * Implemented by the screen that hosts the list and passed to each holder that is created with
     * a callback.
     */
    public interface ClickListener {
        void StreamFixtureListen(StreamFixture item, MediaDatum feedData, String fixtureKey);
        void StreamFixtureWatch(StreamFixture item, MediaDatum feedData, String fixtureKey);
        void StreamLocked();
    }
}
