/*
 * Builds a RecyclerView standings table from one flat list that mixes header TableData,
 * placeholder column-title rows and TeamStanding rows, appended in the order the add methods are
 * called. Each append records the new row's list index in one of eight position sets.
 * getItemViewType maps a position back to a row type through those sets, and onCreateViewHolder
 * and onBindViewHolder pick the layout, holder and data from that type. The mode given to the
 * constructor (basic, full or mini) decides which sets addColumns and addData fill. For a
 * sticky-header decoration, isHeader and getHeaderPositionForItem find the nearest basic or full
 * header at or above a row, and bindHeaderData draws the competition logo and wires the
 * full-screen button to the callback.
 */
package io.velbetia.gamechanger.gamechangerV2.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.gamechangerV2.view_holders.table.TableColumnViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.table.TableHeaderFullViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.table.TableHeaderViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.table.TableItemFullViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.table.TableItemViewHolder;
import io.velbetia.gamechanger.gamechangerV2.view_holders.table.TableMiniHeaderViewHolder;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.TeamStanding;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class GC2_TableAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderItemDecoration.StickyHeaderInterface {

    /**
     * Rows in display order; each index goes into exactly one type set when its add method appends
     * it, and rows are only ever appended here, so recorded indices stay valid.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * Position sets per row type; a position in none of them makes getItemViewType return -1,
     * which onCreateViewHolder answers with null.
     */
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_COLUMN_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_COLUMN_FULL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_ITEM__FULL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_MINI_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_MINI_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_HEADER_FULL_SET = new TreeSet<>();

    /**
     * Row types returned by getItemViewType, separate from the VIEW_* constants, which choose the
     * table mode.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_COLUMNS = 1;
    private final static int TYPE_HEADER = 2;
    private final static int TYPE_COLUMNS_FULL = 3;
    private final static int TYPE_ITEM_FULL = 4;
    private final static int TYPE_MINI_HEADER = 5;
    private final static int TYPE_MINI_ITEM = 6;
    private final static int TYPE_HEADER_FULL = 7;

    private final static int columnsIndex = 1;

    /**
     * Table modes passed to the constructor; they steer addColumns, addData and getHeaderLayout.
     */
    public final static int VIEW_BASIC = 0;
    public final static int VIEW_FULL = 1;
    public final static int VIEW_MINI = 2;

    public int viewType = VIEW_BASIC;
    private boolean showingForm;

    private final static String TAG = "TablesAdapter";

    private Context mContext;
    private String teamID;

    /**
     * Null when the three-argument constructor is used; the sticky header button checks for null
     * before calling it.
     */
    private OnClickListener mCallback;
    /**
     * Competition logo kept after the first load and reused by every later sticky header bind.
     */
    private Bitmap compLogoBmp;

    public interface OnClickListener {
        public void GoFullScreen();
        public void CloseFullScreen();
    }

    public GC2_TableAdapter(Context context, String teamID, int viewType) {
        this.mContext = context;
        this.teamID = teamID;
        this.viewType = viewType;
    }

    public GC2_TableAdapter(Context context, String teamID, int viewType, OnClickListener mCallback) {
        mContext =context;
        this.teamID = teamID;
        this.mCallback = mCallback;
        this.viewType = viewType;
    }

    /**
     * The new row's index is size minus one after the add; notifyDataSetChanged then rebinds the
     * whole list.
     */
    public void addHeader(TableData item) {
        mData.add(item);
        TYPE_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addHeaderFull(TableData item) {
        mData.add(item);
        TYPE_HEADER_FULL_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addHeaderMini(TableData item) {
        mData.add(item);
        TYPE_MINI_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends a placeholder Object for the column-title row; its holder binds without data, so the
     * object is never read. Full mode uses the full columns layout, and both basic and mini use
     * the basic one.
     */
    public void addColumns() {
        mData.add(new Object());
        if (viewType == VIEW_FULL) {
            TYPE_COLUMN_FULL_SET.add(mData.size() - 1);
        } else {
            TYPE_COLUMN_SET.add(mData.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Records each standing's index by mode; for example, with two rows already present and three
     * standings in full mode, indices 2, 3 and 4 go to the full item set. An empty list only
     * triggers the notify.
     */
    public void addData(@NonNull List<TeamStanding> items) {
        for (TeamStanding item: items) {
            mData.add(item);
            switch(viewType) {
                case VIEW_FULL:
                    TYPE_ITEM__FULL_SET.add(mData.size() - 1);
                    break;
                case VIEW_MINI:
                    TYPE_MINI_ITEM_SET.add(mData.size() - 1);
                    break;
                default:    // VIEW_BASIC
                    TYPE_ITEM_SET.add(mData.size() - 1);
                    break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        switch(viewType) {
            case TYPE_COLUMNS_FULL:
                view = inflater.inflate(R.layout.table_full_columns, parent, false);
                return new TableColumnViewHolder(mContext, view, showingForm);

            case TYPE_COLUMNS:
                view = inflater.inflate(R.layout.table_columns, parent, false);
                return new TableColumnViewHolder(mContext, view, showingForm);
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.gc2_table_header, parent, false);
                return new TableHeaderViewHolder(mContext, view, mCallback, viewType);
            case TYPE_ITEM_FULL:
                view = inflater.inflate(R.layout.gc2_table_item_full, parent, false);
                return new TableItemFullViewHolder(mContext, view, teamID, showingForm);
            case TYPE_MINI_HEADER:
                view = inflater.inflate(R.layout.gc2_table_header_mini, parent, false);
                return new TableMiniHeaderViewHolder(mContext, view);
            case TYPE_MINI_ITEM:
                view = inflater.inflate(R.layout.gc2_table_item_mini, parent, false);
                return new TableItemViewHolder(mContext, view, teamID);
            case TYPE_HEADER_FULL:
                view = inflater.inflate(R.layout.gc2_table_header_full, parent, false);
                return new TableHeaderFullViewHolder(mContext, view, mCallback, viewType);
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.gc2_table_item, parent, false);
                return new TableItemViewHolder(mContext, view, teamID);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each cast matches the holder made for that type in onCreateViewHolder; column rows bind
        // without reading mData, and mini and basic items share TableItemViewHolder.
        switch(holder.getItemViewType()) {
            case TYPE_COLUMNS_FULL:
                ((TableColumnViewHolder)holder).bind();
                break;
            case TYPE_COLUMNS:
                ((TableColumnViewHolder)holder).bind();
                break;
            case TYPE_HEADER:
                ((TableHeaderViewHolder)holder).bind((TableData) mData.get(position));
                break;
            case TYPE_ITEM_FULL:
                ((TableItemFullViewHolder)holder).bind((TeamStanding) mData.get(position));
                break;
            case TYPE_MINI_HEADER:
                ((TableMiniHeaderViewHolder)holder).bind((TableData) mData.get(position));
                break;
            case TYPE_MINI_ITEM:
            case TYPE_ITEM:
                ((TableItemViewHolder)holder).bind((TeamStanding) mData.get(position));
                break;
            case TYPE_HEADER_FULL:
                ((TableHeaderFullViewHolder)holder).bind((TableData) mData.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checking order does not change the result, because each index is put into only one set.
        if (TYPE_ITEM_SET.contains(position)) {
            return TYPE_ITEM;
        }
        if (TYPE_COLUMN_SET.contains(position)) {
            return TYPE_COLUMNS;
        }
        if (TYPE_HEADER_SET.contains(position)) {
            return TYPE_HEADER;
        }
        if (TYPE_ITEM__FULL_SET.contains(position)) {
            return TYPE_ITEM_FULL;
        }
        if (TYPE_COLUMN_FULL_SET.contains(position)) {
            return TYPE_COLUMNS_FULL;
        }
        if (TYPE_MINI_HEADER_SET.contains(position)) {
            return TYPE_MINI_HEADER;
        }
        if (TYPE_MINI_ITEM_SET.contains(position)) {
            return TYPE_MINI_ITEM;
        }
        if (TYPE_HEADER_FULL_SET.contains(position)) {
            return TYPE_HEADER_FULL;
        }

        return -1;
    }

    @Override
    public int getItemCount() { return mData.size(); }


    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = itemPosition;
        while (!isHeader(headerPosition)) {
            headerPosition -= 1;
            if (headerPosition < 1) {
                headerPosition = 0;
                break;
            }
        }
        return headerPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        if (viewType == VIEW_FULL) {
            return R.layout.gc2_table_header_full;
        }
        return R.layout.gc2_table_header;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        Log.d(TAG, "BIND HEADER");
        AppCompatImageView logo = header.findViewById((R.id.table_header_logo));
        AppCompatImageButton fullScreen = header.findViewById(R.id.table_header_button);
        TableData data = (TableData) mData.get(headerPosition);

        if (data != null && data.getCompetitionIcons() != null) {
            if (compLogoBmp == null) {
                // Loaded off the main thread; the bitmap is kept for later binds once it arrives.
                Glide.with(mContext)
                        .asBitmap()
                        .load(mContext.getString(R.string.image_handler_url) + data.getCompetitionIcons().getPillFullColour())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Cached here, so later binds take the else branch; binds that
                                // arrive before this callback each start their own request.
                                compLogoBmp = resource;
                                logo.setImageBitmap(compLogoBmp);
                            }
                        });
            } else {
                logo.setImageBitmap(compLogoBmp);
            }
        }

        // The action depends on which set holds the header position: a basic header asks to go
        // full screen and a full header asks to close it.
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    if (TYPE_HEADER_SET.contains(headerPosition)) {
                        mCallback.GoFullScreen();
                    } else if (TYPE_HEADER_FULL_SET.contains(headerPosition)) {
                        mCallback.CloseFullScreen();
                    }
                }
            }
        });
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return TYPE_HEADER_SET.contains(itemPosition) || TYPE_HEADER_FULL_SET.contains(itemPosition);
    }
}
