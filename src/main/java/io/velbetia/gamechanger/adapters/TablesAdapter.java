/*
 * A RecyclerView adapter that shows a league table as one flat list of mixed rows: competition
 * headers, column-title rows and team standing rows, each in a compact or a full-width form.
 * Callers append rows in display order with addHeader, addColumns and addData. Each add method
 * records the new row's index in a per-type TreeSet, and getItemViewType looks positions up in
 * these sets to choose a layout and view holder. Column-title rows also act as sticky headers for
 * StickyHeaderItemDecoration. A shared showingForm flag, set from the header's switch, makes
 * column and standing rows swap their points block for a strip of recent results.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.helpers.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.TeamStanding;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The sticky-header interface methods below treat column-title rows, not competition header rows,
 * as the rows that stick to the top.
 */
public class TablesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderItemDecoration.StickyHeaderInterface {

    /*  Member Variables    */
    private Context mContext;
    /**
     * Id of the club whose standing row is highlighted; it is compared with each TeamStanding's id
     * using equals.
     */
    private String teamID;
    /**
     * May be null; when it is, the header hides its full-screen button and clicks on it do
     * nothing.
     */
    private OnClickListener mCallback;

    private static final String TAG = "TablesAdapter";
    /**
     * Starts false and changes only through the header switch; column rows, standing rows and
     * getHeaderLayout all read it.
     */
    private boolean showingForm;
    /**
     * Set only in the constructor, with no setter, so every column and standing row added to one
     * adapter uses the same compact or full layout.
     */
    private boolean isFullScreen;

    /**
     * Lower bound for the backward search in getHeaderPositionForItem; once that search drops
     * below this index it gives up and returns 0.
     */
    private static final int columnsIndex = 1;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_COLUMNS = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_COLUMNS_FULL = 3;
    private static final int TYPE_ITEM_FULL = 4;

    /*  List of data to go into RecyclerView. Will contain standings, columns and headers */
    private List<Object> mData = new ArrayList<>();
    /**
     * Each set holds indices into mData for one row type. Every add method records only the index
     * it has just appended, so no index is in two sets.
     */
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_COLUMN_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_COLUMN_FULL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_ITEM__FULL_SET = new TreeSet<>();

    /**
     * The header button calls CloseFullScreen when this adapter is in full-screen mode and
     * GoFullScreen otherwise.
     */
    public interface OnClickListener {
        void GoFullScreen();
        void CloseFullScreen();
    }

    /**
     * fullScreen decides which sets later column and standing rows are recorded in, and which icon
     * the header button shows.
     */
    public TablesAdapter(Context context, String teamID, OnClickListener callback, boolean fullScreen) {
        mContext = context;
        this.teamID = teamID;
        mCallback = callback;
        isFullScreen = fullScreen;
    }

    /*  Used to add a header to the data set */
    public void addHeader(TableData tableData) {
        // On an empty list the header lands at index 0, and that index is recorded as a header
        // position.
        mData.add(tableData);
        TYPE_HEADER_SET.add(mData.size()-1);
        // Rebinds every row, because the whole list is refreshed on each append.
        notifyDataSetChanged();
    }

    /*  Used to add columns to the data set */
    public void addColumns() {
        // Column rows carry no data of their own. The placeholder only keeps the indices lined up,
        // because ColumnViewHolder.bind reads nothing but showingForm.
        mData.add(new Object());
        if (isFullScreen) {
            TYPE_COLUMN_FULL_SET.add(mData.size()-1);
        } else {
            TYPE_COLUMN_SET.add(mData.size() - 1);
        }
        notifyDataSetChanged();
    }

    /*  Used to add items to the data set   */
    public void addData(List<TeamStanding> teamStandings) {
        // Each standing takes the next index. For example, after a header at 0 and columns at 1,
        // twenty standings fill indices 2 to 21.
        for (TeamStanding standing : teamStandings) {
            mData.add(standing);
            if (isFullScreen) {
                TYPE_ITEM__FULL_SET.add(mData.size() - 1);
            } else {
                TYPE_ITEM_SET.add(mData.size() - 1);
            }
        }
        // Called once after the loop, and still called when the list is empty.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        /*  Inflater used to inflate layouts */
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view;
        /* Inflate different layout based on View Type */
        switch (type) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.table_header, viewGroup, false);
                return new HeaderViewHolder(view);
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.table_item, viewGroup, false);
                return new ItemViewHolder(view);
            case TYPE_ITEM_FULL:
                view = inflater.inflate(R.layout.table_full_item, viewGroup, false);
                return new ItemFullViewHolder(view);
            case TYPE_COLUMNS:
                view = inflater.inflate(R.layout.table_columns, viewGroup, false);
                return new ColumnViewHolder(view);
            case TYPE_COLUMNS_FULL:
                view = inflater.inflate(R.layout.table_full_columns, viewGroup, false);
                return new ColumnViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The casts rely on the element at each position matching the set that position was
        // recorded in: header positions hold TableData, and item positions hold TeamStanding.
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                ((HeaderViewHolder) viewHolder).bind((TableData) mData.get(position));
                break;
            case TYPE_ITEM:
                ((ItemViewHolder) viewHolder).bind((TeamStanding) mData.get(position));
                break;
            case TYPE_ITEM_FULL:
                ((ItemFullViewHolder) viewHolder).bind((TeamStanding) mData.get(position));
                break;
            case TYPE_COLUMNS:
                ((ColumnViewHolder) viewHolder).bind();
                break;
            case TYPE_COLUMNS_FULL:
                ((ColumnViewHolder) viewHolder).bind();
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Because an index is in only one set, the order of these checks does not change the
        // result.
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

        // A position found in no set gets -1.
        return -1;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /*  Method used to return the integer value of the sticky header */
    @Override
    public int getHeaderPositionForItem(int i) {
        // Walks back from i to the nearest column row. With a header at 0, columns at 1 and items
        // from 2, item 7 steps back through 6 and down to 1, where isHeader is true, so the result
        // is 1.
        int position = i;
        while (!isHeader(position)) {
            position = --position;
            // The check runs after the decrement. So if the search passes below index 1 without
            // meeting a column row, as it does from position 0, the result is 0.
            if (position < columnsIndex) {
                position = 0;
                break;
            }
        }

        return position;
    }

    /*  Get the layout of the header to set on top of the RecyclerView      */
    @Override
    public int getHeaderLayout(int headerPosition) {

        // Any column-row position is at least 1. The form layout wins over the full-screen layout
        // while showingForm is on, and position 0 gets the empty header layout.
        if (headerPosition >= 1) {
            if (showingForm) {
                return R.layout.table_columns_form;
            } else if (isFullScreen) {
                return R.layout.table_full_columns;
            } else {
                return R.layout.table_columns;
            }
        } else {
            return R.layout.table_empty_header;
        }
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Competition header rows are deliberately not counted here; only compact or full column
        // rows stick.
        return (TYPE_COLUMN_SET.contains(itemPosition) || TYPE_COLUMN_FULL_SET.contains(itemPosition));
    }

    @Override
    public void bindHeaderData(View view, int i) {

    }

    /**
     * Holds the views of one competition header row: title, logo, full-screen button and form
     * switch.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatTextView title;
        AppCompatImageView competitionLogo;
        AppCompatImageButton fullScreenButton;
        SwitchCompat formSwitch;

        public HeaderViewHolder(View view) {
            super(view);
            this.view = view;
            title = view.findViewById(R.id.table_header_competition);
            formSwitch = view.findViewById(R.id.table_header_switch);
            competitionLogo = view.findViewById(R.id.table_header_logo);
            fullScreenButton = view.findViewById(R.id.table_fullscreen_button);
        }

        public void bind(TableData tableData) {

            // mCallback is set only in the constructor, so a hidden button stays correct for every
            // header this adapter binds.
            if (mCallback == null) {
                fullScreenButton.setVisibility(View.GONE);
            }

            // In full-screen mode the button shows a close icon; otherwise it shows a full-screen
            // icon.
            if (isFullScreen) {
                fullScreenButton.setImageResource(R.drawable.ic_close_36px);
            } else {
                fullScreenButton.setImageResource(R.drawable.ic_fullscreen_36px);
            }

            // The logo URL is the image handler base string followed by the pill image path. The
            // logo is hidden when the table has no competition icons.
            if (tableData.getCompetitionIcons() != null) {
                competitionLogo.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + tableData.getCompetitionIcons().getPillFullColour())
                        .fitCenter()
                        .into(competitionLogo);
            } else {
                competitionLogo.setVisibility(View.GONE);
            }

            // The old listener is cleared before setChecked. Otherwise, restoring the state on a
            // recycled holder would fire it and call notifyDataSetChanged during binding.
            formSwitch.setOnCheckedChangeListener(null);
            formSwitch.setChecked(showingForm);
            formSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // notifyDataSetChanged makes every column and standing row rebind with the new
                    // flag; getHeaderLayout's choice changes as well.
                    if (isChecked) {
                        showingForm = true;
                        notifyDataSetChanged();
                    } else {
                        showingForm = false;
                        notifyDataSetChanged();
                    }
                }
            });

            // With no callback, a click does nothing; otherwise the action depends on the current
            // mode.
            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        if (isFullScreen) {
                            mCallback.CloseFullScreen();
                        } else {
                            mCallback.GoFullScreen();
                        }
                    }
                }
            });
        }
    }

    /**
     * Holds one column-title row in either layout; only the visibility of its two blocks changes
     * on bind.
     */
    public class ColumnViewHolder extends RecyclerView.ViewHolder {

        View view;
        LinearLayout pointsContainer;
        LinearLayout formContainer;

        public ColumnViewHolder(View view) {
            super(view);
            this.view = view;
            pointsContainer = view.findViewById(R.id.table_points_container);
            formContainer = view.findViewById(R.id.table_form_container);
        }

        /**
         * Shows either the form block or the points block, never both, according to showingForm.
         */
        public void bind() {
            if (showingForm) {
                formContainer.setVisibility(View.VISIBLE);
                pointsContainer.setVisibility(View.GONE);
            } else {
                formContainer.setVisibility(View.GONE);
                pointsContainer.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Holds one compact standing row: position, crest, team, games played, goal difference and
     * points, or a form strip in place of the points block.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;

        ImageView crest;

        Typeface mTypefaceReg;
        Typeface mTypefaceBold;

        LinearLayout container;
        TextView position;
        TextView team;
        TextView games_played;
        TextView goal_difference;
        TextView points;
        LinearLayout pointsContainer;
        LinearLayout formContainer;

        public ItemViewHolder(View view) {
            super(view);

            this.view = view;

            mTypefaceReg = Typeface.createFromAsset(mContext.getAssets(),mContext.getString(R.string.secondary_font));
            mTypefaceBold = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.primary_font));

            container = view.findViewById(R.id.table_item_container);
            position = view.findViewById(R.id.table_item_position);
            crest = view.findViewById(R.id.table_item_crest);
            team = view.findViewById(R.id.table_item_team);
            games_played = view.findViewById(R.id.table_item_games_played);
            goal_difference = view.findViewById(R.id.table_item_goal_difference);
            points = view.findViewById(R.id.table_item_points);
            pointsContainer = view.findViewById(R.id.table_points_container);
            formContainer = view.findViewById(R.id.table_form_container);
        }

        public void bind(TeamStanding teamStanding) {

            position.setText(String.valueOf(teamStanding.getPosition()));
            // Uses the short team name when there is one and falls back to the full name when it
            // is null.
            team.setText(teamStanding.getShortTeamName() != null ? teamStanding.getShortTeamName() : teamStanding.getTeamName());
            games_played.setText(String.valueOf(teamStanding.getPlayed()));
            // Goal difference is computed here, not read. For example, 30 for and 18 against shows
            // "12", and 10 for and 15 against shows "-5".
            goal_difference.setText(String.valueOf(teamStanding.getGoalsFor() - teamStanding.getGoalsAgainst()));
            points.setText(String.valueOf(teamStanding.getPoints()));

            // The crest URL is the image handler base string followed by the team's crest path.
            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + teamStanding.getTeamCrest())
                    .fitCenter()
                    .into(crest);

            // Rows flagged with isLineAfterData get the zone border drawable; all other rows get
            // the grey bottom border.
            if (teamStanding.isLineAfterData()) {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_table_zone));
            } else {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_grey));
            }

            //  If this is the club being followed then set highlighting
            if (teamStanding.getTeamID().equals(teamID)) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.table_club_highlighted));
                position.setTextColor(mContext.getResources().getColor(R.color.white));
                team.setTextColor(mContext.getResources().getColor(R.color.white));
                games_played.setTextColor(mContext.getResources().getColor(R.color.white));
                goal_difference.setTextColor(mContext.getResources().getColor(R.color.white));
                points.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                position.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                team.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                games_played.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                goal_difference.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                points.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
            }


            // A recycled holder still holds the previous team's form circles; without clearing
            // them first, the circles would pile up on each bind.
            formContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);

            // Adds one circle per form entry, in list order. Entries other than "win", "draw" or
            // "loss" keep whatever image the inflated table_form_item has. getForm must not return
            // null.
            for (int i = 0; i < teamStanding.getForm().size(); i++) {
                View view = inflater.inflate(R.layout.table_form_item, formContainer, false);
                AppCompatImageView formImage = view.findViewById(R.id.table_form_view);
                switch (teamStanding.getForm().get(i)) {
                    case "win":
                        formImage.setImageResource(R.drawable.background_stat_circle_win);
                        break;
                    case "draw":
                        formImage.setImageResource(R.drawable.background_stat_circle_draw);
                        break;
                    case "loss":
                        formImage.setImageResource(R.drawable.background_stat_circle_loss);
                        break;
                }
                formContainer.addView(view);
            }

            // Uses the same visibility rule as ColumnViewHolder, so each row's blocks line up
            // under the column titles.
            if (showingForm) {
                formContainer.setVisibility(View.VISIBLE);
                pointsContainer.setVisibility(View.GONE);
            } else {
                formContainer.setVisibility(View.GONE);
                pointsContainer.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Holds one full-width standing row, which adds wins, draws, losses, goals for and goals
     * against to the compact fields.
     */
    public class ItemFullViewHolder extends RecyclerView.ViewHolder {

        View view;

        ImageView crest;

        Typeface mTypefaceReg;
        Typeface mTypefaceBold;

        LinearLayout container;
        AppCompatTextView position;
        AppCompatTextView team;
        AppCompatTextView games_played;
        AppCompatTextView wins;
        AppCompatTextView draws;
        AppCompatTextView losses;
        AppCompatTextView goals_for;
        AppCompatTextView goals_against;
        AppCompatTextView goal_difference;
        AppCompatTextView points;
        LinearLayout pointsContainer;
        LinearLayout formContainer;

        public ItemFullViewHolder(View view) {
            super(view);

            this.view = view;

            mTypefaceReg = Typeface.createFromAsset(mContext.getAssets(),mContext.getString(R.string.secondary_font));
            mTypefaceBold = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.primary_font));

            container = view.findViewById(R.id.table_item_container);
            position = view.findViewById(R.id.table_item_position);
            crest = view.findViewById(R.id.table_item_crest);
            team = view.findViewById(R.id.table_item_team);
            games_played = view.findViewById(R.id.table_item_games_played);
            wins = view.findViewById(R.id.table_item_wins);
            draws = view.findViewById(R.id.table_item_draws);
            losses = view.findViewById(R.id.table_item_losses);
            goals_for = view.findViewById(R.id.table_item_goals_for);
            goals_against = view.findViewById(R.id.table_item_goals_against);
            goal_difference = view.findViewById(R.id.table_item_goal_difference);
            points = view.findViewById(R.id.table_item_points);
            pointsContainer = view.findViewById(R.id.table_points_container);
            formContainer = view.findViewById(R.id.table_form_container);
        }

        public void bind(TeamStanding teamStanding) {

            position.setText(String.valueOf(teamStanding.getPosition()));
            // The short name is preferred, with the full name used when the short one is null.
            team.setText(teamStanding.getShortTeamName() != null ? teamStanding.getShortTeamName() : teamStanding.getTeamName());
            games_played.setText(String.valueOf(teamStanding.getPlayed()));
            wins.setText(String.valueOf(teamStanding.getWon()));
            draws.setText(String.valueOf(teamStanding.getDrawn()));
            losses.setText(String.valueOf(teamStanding.getLost()));
            goals_for.setText(String.valueOf(teamStanding.getGoalsFor()));
            goals_against.setText(String.valueOf(teamStanding.getGoalsAgainst()));
            // Computed from the two goal totals shown beside it; for example, 22 for and 25
            // against shows "-3".
            goal_difference.setText(String.valueOf(teamStanding.getGoalsFor() - teamStanding.getGoalsAgainst()));
            points.setText(String.valueOf(teamStanding.getPoints()));

            Glide.with(mContext)
                    .load(mContext.getString(R.string.image_handler_url) + teamStanding.getTeamCrest())
                    .fitCenter()
                    .into(crest);

            // The zone border marks rows flagged with isLineAfterData; other rows get the grey
            // border.
            if (teamStanding.isLineAfterData()) {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_table_zone));
            } else {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_grey));
            }

            //  If this is the club being followed then set highlighting
            if (teamStanding.getTeamID().equals(teamID)) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.table_club_highlighted));
                position.setTextColor(mContext.getResources().getColor(R.color.white));
                team.setTextColor(mContext.getResources().getColor(R.color.white));
                games_played.setTextColor(mContext.getResources().getColor(R.color.white));
                wins.setTextColor(mContext.getResources().getColor(R.color.white));
                draws.setTextColor(mContext.getResources().getColor(R.color.white));
                losses.setTextColor(mContext.getResources().getColor(R.color.white));
                goals_for.setTextColor(mContext.getResources().getColor(R.color.white));
                goals_against.setTextColor(mContext.getResources().getColor(R.color.white));
                goal_difference.setTextColor(mContext.getResources().getColor(R.color.white));
                points.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                position.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                team.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                games_played.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                wins.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                draws.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                losses.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                goals_for.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                goals_against.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                goal_difference.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                points.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
            }

            // Clears circles left from the team this holder showed before, so each bind starts
            // with an empty strip.
            formContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Adds one circle per entry, in order; unmatched strings keep the default image of
            // table_form_item.
            for (int i = 0; i < teamStanding.getForm().size(); i++) {
                View view = inflater.inflate(R.layout.table_form_item, formContainer, false);
                AppCompatImageView formImage = view.findViewById(R.id.table_form_view);
                switch (teamStanding.getForm().get(i)) {
                    case "win":
                        formImage.setImageResource(R.drawable.background_stat_circle_win);
                        break;
                    case "draw":
                        formImage.setImageResource(R.drawable.background_stat_circle_draw);
                        break;
                    case "loss":
                        formImage.setImageResource(R.drawable.background_stat_circle_loss);
                        break;
                }
                formContainer.addView(view);
            }

            // Same form-or-points rule as the column rows, so the full layout's blocks match the
            // full column titles.
            if (showingForm) {
                formContainer.setVisibility(View.VISIBLE);
                pointsContainer.setVisibility(View.GONE);
            } else {
                formContainer.setVisibility(View.GONE);
                pointsContainer.setVisibility(View.VISIBLE);
            }

        }
    }

}
