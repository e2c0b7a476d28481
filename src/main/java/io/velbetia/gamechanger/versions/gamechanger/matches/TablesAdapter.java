/*
 * Feeds a RecyclerView with a league table built from three kinds of rows, appended in call order:
 * competition header rows holding TableData, placeholder column-title rows, and one row per
 * TeamStanding. Each append records its list index in one of five TreeSets, and getItemViewType
 * looks a position up in those sets to pick the layout and view holder, so the sets and mData must
 * grow together. The isFullScreen flag, fixed at construction, chooses between compact and
 * full-width column and team layouts. Column rows double as sticky headers through
 * StickyHeaderInterface, and the shared showingForm flag, flipped by the header's switch, makes
 * every row show either the points columns or a row of recent-result circles.
 */
package io.velbetia.gamechanger.versions.gamechanger.matches;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
import io.velbetia.gamechanger.commons_move_me.StickyHeaderItemDecoration;
import io.velbetia.gamechanger.models.TableData;
import io.velbetia.gamechanger.models.TeamStanding;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Adapter and sticky-header source at once; the usual call order per table is addHeader,
 * addColumns, then addData, because the sticky-header lookup walks back from a team row to the
 * nearest preceding column row.
 */
public class TablesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderItemDecoration.StickyHeaderInterface {

    private static final String TAG = "TablesAdapter";
    private Context mContext;

    /**
     * Holds rows of mixed types: TableData for headers, a bare Object for column rows and
     * TeamStanding for teams; a row's type comes from the index sets below, not from the object's
     * class.
     */
    private List<Object> mData;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the full variants are recorded only when isFullScreen is true.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_COLUMNS = 1;
    private final static int TYPE_HEADER = 2;
    private final static int TYPE_COLUMNS_FULL = 3;
    private final static int TYPE_ITEM_FULL = 4;

    private final static int columnsIndex = 1;

    /**
     * One index set per view type. Rows are only ever appended, so a recorded index stays valid,
     * and each add method puts each new index into exactly one set.
     */
    private TreeSet<Integer> TYPE_ITEM_SET;
    private TreeSet<Integer> TYPE_COLUMN_SET;
    private TreeSet<Integer> TYPE_COLUMN_FULL_SET;
    private TreeSet<Integer> TYPE_HEADER_SET;
    private TreeSet<Integer> TYPE_ITEM__FULL_SET;

    /**
     * Team whose row gets the club crest and highlight colours; compared with
     * TeamStanding.getTeamID() in each team holder's bind.
     */
    private String teamID;
    private OnClickListener mCallback;
    /**
     * When true, column and team rows show the form container and hide the points container;
     * starts false and is changed only by the header switch.
     */
    private boolean showingForm;

    /**
     * Set once in the constructor; decides which sets addColumns and addData fill, the header
     * button's icon and which callback method that button calls.
     */
    private boolean isFullScreen;

    /**
     * mCallback may be null, in which case each header hides its full-screen button.
     */
    public TablesAdapter(Context mContext, String teamID, OnClickListener mCallback, boolean isFullScreen) {
        this.mData = new ArrayList<>();
        this.TYPE_ITEM_SET = new TreeSet<Integer>();
        this.TYPE_COLUMN_SET = new TreeSet<Integer>();
        this.TYPE_COLUMN_FULL_SET = new TreeSet<Integer>();
        this.TYPE_HEADER_SET = new TreeSet<Integer>();
        this.TYPE_ITEM__FULL_SET = new TreeSet<>();
        this.mContext = mContext;
        this.teamID = teamID;
        this.mCallback = mCallback;
        this.isFullScreen = isFullScreen;
    }

    /**
     * Callbacks fired by the header's full-screen button; the adapter only reports the request and
     * never changes isFullScreen itself.
     */
    public interface OnClickListener {
        void GoFullScreen();
        void CloseFullScreen();
    }

    /**
     * Appends a competition header row; its index goes into the header set, which isHeader does
     * not consult, so this row scrolls away rather than sticking.
     */
    public void addHeader(TableData item) {
        mData.add(item);
        TYPE_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    public void addColumns() {
        // The column row needs no data, since its holder reads only showingForm; a plain Object
        // keeps the index aligned with mData.
        mData.add(new Object());
        if (isFullScreen) {
            TYPE_COLUMN_FULL_SET.add(mData.size() - 1);
        } else {
            TYPE_COLUMN_SET.add(mData.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the standings in list order, each at the next index. Example: after a header at 0
     * and columns at 1, three teams land at 2, 3 and 4. An empty list adds nothing but still
     * refreshes.
     */
    public void addData(List<TeamStanding> items) {
        for (TeamStanding item : items) {
            mData.add(item);
            if (isFullScreen) {
                TYPE_ITEM__FULL_SET.add(mData.size() - 1);
            } else {
                TYPE_ITEM_SET.add(mData.size() - 1);
            }
        }
        // One full refresh after the whole batch rather than one per team.
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for the type; compact and full column rows share ColumnViewHolder
     * because its binding only toggles two containers, so both column layouts must contain the
     * points and form container ids.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);


        switch (viewType) {

            case TYPE_ITEM:

                View item = inflater.inflate(R.layout.table_item, parent, false);
                return new ItemViewHolder(item);

            case TYPE_COLUMNS:

                View columns = inflater.inflate(R.layout.table_columns, parent, false);
                return new ColumnViewHolder(columns);

            case TYPE_HEADER:

                View header = inflater.inflate(R.layout.table_header, parent, false);
                return new HeaderViewHolder(header);

            case TYPE_COLUMNS_FULL:

                View columnsFull = inflater.inflate(R.layout.table_full_columns, parent, false);
                return new ColumnViewHolder(columnsFull);

            case TYPE_ITEM_FULL:

                View itemFull = inflater.inflate(R.layout.table_full_item, parent, false);
                return new ItemFullViewHolder(itemFull);
            default:
                return null;
        }
    }

    /**
     * Reads the type back from the holder and casts the row object to match; the cast holds
     * because each add method stores the matching object type at the index it records.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {

            case TYPE_ITEM:

                ItemViewHolder itemView = (ItemViewHolder) holder;

                TeamStanding teamStanding = (TeamStanding) mData.get(position);

                itemView.bind(teamStanding);

                break;

            // Both column variants bind the same way, swapping the points and form containers by
            // showingForm.
            case TYPE_COLUMNS:
            case TYPE_COLUMNS_FULL:

                ColumnViewHolder columnViewHolder = (ColumnViewHolder) holder;

                columnViewHolder.bind();


                break;

            case TYPE_HEADER:

                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

                headerViewHolder.bind((TableData) mData.get(position));


                break;

            case TYPE_ITEM_FULL:

                ItemFullViewHolder itemFullViewHolder = (ItemFullViewHolder) holder;

                itemFullViewHolder.bind((TeamStanding) mData.get(position));

                break;

        }
    }

    /**
     * Derives the type purely from membership of the index sets, not from the class of the stored
     * object.
     */
    @Override
    public int getItemViewType(int position) {

        // The sets are checked in a fixed order, but since each index is recorded in only one set
        // the order does not change the result.
        if (TYPE_ITEM_SET.contains(position)) {

            return TYPE_ITEM;

        } else if (TYPE_COLUMN_SET.contains(position)) {

            return TYPE_COLUMNS;

        } else if (TYPE_HEADER_SET.contains(position)) {

            return TYPE_HEADER;

        } else if (TYPE_ITEM__FULL_SET.contains(position)) {

            return TYPE_ITEM_FULL;

        } else if (TYPE_COLUMN_FULL_SET.contains(position)) {

            return TYPE_COLUMNS_FULL;

        }

        return -1;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only column rows stick; competition header rows, despite the TYPE_HEADER name, do not.
     */
    @Override
    public boolean isHeader(int itemPosition) {
        return TYPE_COLUMN_SET.contains(itemPosition) || TYPE_COLUMN_FULL_SET.contains(itemPosition);
    }

    /**
     * Worked example: with a header at 0, columns at 1 and teams at 2 to 5, asking for 4 tests 4,
     * 3, 2, then 1 and returns 1. Asking for 0 tests only 0, which is a competition header rather
     * than a column row, so the result is 0.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks back to the nearest column row; falls back to 0 when none is found
        int headerPosition = 0;
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 1);
        return headerPosition;
    }

    /**
     * Position 0, the fallback from getHeaderPositionForItem, gets the empty header layout, so
     * nothing visible sticks while no column row precedes the top row. Any column position picks
     * the form column titles while showingForm is true, regardless of isFullScreen, and otherwise
     * the full or compact titles.
     */
    @Override
    public int getHeaderLayout(int headerPosition) {
        if (headerPosition >= 1) {

            if (showingForm) {

                return R.layout.table_columns_form;

            } else {

                if (isFullScreen) {

                    return R.layout.table_full_columns;

                } else {

                    return R.layout.table_columns;

                }
            }

        } else {
            return R.layout.table_empty_header;
        }
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {

    }

    /**
     * Holds the views of a competition header row, looked up once when the holder is created.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        View view;

        AppCompatTextView title;

        SwitchCompat formSwitch;

        AppCompatImageView competitionLogo;

        AppCompatImageButton fullScreenButton;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            view = itemView;

            title = (AppCompatTextView) itemView.findViewById(R.id.table_header_competition);

            formSwitch = (SwitchCompat) itemView.findViewById(R.id.table_header_switch);

            competitionLogo = (AppCompatImageView) itemView.findViewById(R.id.table_header_logo);

            fullScreenButton = (AppCompatImageButton) itemView.findViewById(R.id.table_fullscreen_button);

        }

        public void bind(TableData tableData) {

            // The button is only hidden here, never shown again; since mCallback is fixed per
            // adapter, every header of one adapter ends up in the same state.
            if (mCallback == null) {
                fullScreenButton.setVisibility(View.GONE);
            }

            // The icon matches the action a click will request: close when already full screen,
            // expand otherwise.
            if (isFullScreen) {

                fullScreenButton.setImageResource(R.drawable.ic_close_36px);

            } else {

                fullScreenButton.setImageResource(R.drawable.ic_fullscreen_36px);

            }

            // The logo URL is the image handler base plus the pill full-colour path; without icons
            // the logo view is hidden so a recycled holder does not show a previous competition's
            // logo.
            if (tableData.getCompetitionIcons() != null) {

                competitionLogo.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + tableData.getCompetitionIcons().getPillFullColour())
                        .fitCenter()
                        .into(competitionLogo);
            } else {

                competitionLogo.setVisibility(View.GONE);

            }

            // The listener is detached before setChecked so restoring the state on a recycled
            // holder does not fire the previous listener and trigger another refresh.
            formSwitch.setOnCheckedChangeListener(null);
            formSwitch.setChecked(showingForm);
            // Toggling stores the new state in the adapter-wide showingForm and refreshes every
            // row, so all column and team rows switch between points and form together; the two
            // branches differ only in the value stored.
            formSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        showingForm = true;
                        notifyDataSetChanged();
                    } else {
                        showingForm = false;
                        notifyDataSetChanged();
                    }

                }
            });

            // The click only reaches the host callback; with mCallback null nothing happens, and
            // the button is hidden in that case anyway.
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
     * Column title row holder, used for both the compact and the full-screen column layouts.
     */
    public class ColumnViewHolder extends RecyclerView.ViewHolder {

        View view;

        LinearLayout pointsContainer;
        LinearLayout formContainer;

        public ColumnViewHolder(@NonNull View itemView) {
            super(itemView);

            view = itemView;

            pointsContainer = itemView.findViewById(R.id.table_points_container);
            formContainer = itemView.findViewById(R.id.table_form_container);

        }

        /**
         * Exactly one of the two containers is visible, chosen by showingForm; both are set each
         * time because holders are recycled.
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
     * Holder for a compact team row showing position, crest, name, played, goal difference and
     * points, or the form circles in place of the points area.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        View view;

        Typeface mTypefaceReg;
        Typeface mTypefaceBold;

        LinearLayout container;

        TextView position;
        ImageView crest;
        TextView team;
        TextView games_played;
        TextView goal_difference;
        TextView points;
        /**
         * texts and defaultTypefaces are parallel arrays: the typeface each text view had when
         * inflated is saved at the same index so bind can restore it after a highlighted binding
         * changed it.
         */
        TextView[] texts;
        Typeface[] defaultTypefaces;

        LinearLayout pointsContainer;
        LinearLayout formContainer;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            view = itemView;

            mTypefaceReg = Typeface.createFromAsset(mContext.getAssets(),
                    mContext.getString(R.string.secondary_font));

            mTypefaceBold = Typeface.createFromAsset(mContext.getAssets(),
                    mContext.getString(R.string.primary_font));

            container = (LinearLayout) itemView.findViewById(R.id.table_item_container);

            position = (TextView) itemView.findViewById(R.id.table_item_position);
            crest = (ImageView) itemView.findViewById(R.id.table_item_crest);
            team = (TextView) itemView.findViewById(R.id.table_item_team);
            games_played = (TextView) itemView.findViewById(R.id.table_item_games_played);
            goal_difference = (TextView) itemView.findViewById(R.id.table_item_goal_difference);
            points = (TextView) itemView.findViewById(R.id.table_item_points);
            texts = new TextView[] {position, team, games_played, goal_difference, points};
            defaultTypefaces = new Typeface[texts.length];
            for (int i = 0; i < texts.length; i++) defaultTypefaces[i] = texts[i].getTypeface();

            pointsContainer = itemView.findViewById(R.id.table_points_container);
            formContainer = itemView.findViewById(R.id.table_form_container);
        }

        /**
         * Sets every visual property in both branches of each choice, since a recycled holder may
         * still carry the highlight, border or form circles of another team.
         */
        public void bind(final TeamStanding ts) {
            position.setText(String.valueOf(ts.getPosition()));
            // The short name is preferred; the full name is the fallback when the short one is
            // null.
            if (ts.getShortTeamName() != null) {
                team.setText(ts.getShortTeamName());
            } else {
                team.setText(ts.getTeamName());
            }
            games_played.setText(String.valueOf(ts.getPlayed()));
            // Goal difference is derived, not read: 30 for and 18 against shows "12", 10 for and
            // 15 against shows "-5".
            int gd = ts.getGoalsFor() - ts.getGoalsAgainst();
            goal_difference.setText(String.valueOf(gd));
            points.setText(String.valueOf(ts.getPoints()));

            // A team flagged with isLineAfterData gets the table-zone bottom border; all others
            // get the grey bottom border.
            if (ts.isLineAfterData()) {

                container.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.border_bottom_table_zone));

            } else {

                container.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.border_bottom_grey));

            }


            // getTeamID() must be non-null here; when teamID is null no row matches and every row
            // takes the plain branch.
            if (ts.getTeamID().equals(teamID)) {

                boolean useAltCrest = mContext.getResources().getBoolean(R.bool.table_use_alt_crest);

                // Crest drawables are looked up by name at runtime; getIdentifier returns 0 when a
                // name is absent, so the colour variant is used only when it exists and the
                // table_use_alt_crest flag is set.
                int clubCrest = mContext.getResources().getIdentifier("club_crest_vector","drawable", mContext.getPackageName());
                int altCrest = mContext.getResources().getIdentifier("club_crest_vector_colour", "drawable", mContext.getPackageName());

                // Cancels any pending Glide load from an earlier binding so it cannot later
                // replace the local club crest.
                Glide.with(mContext).clear(crest);
                if (useAltCrest && altCrest > 0) {
                    crest.setImageResource(altCrest);
                } else {
                    crest.setImageResource(clubCrest);
                }


                // The highlight font is loaded from assets on each bind of the highlighted row and
                // applied to all five text views; the plain branch undoes this from
                // defaultTypefaces.
                Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.table_highlighted_font));

                position.setTypeface(mTypeface, Typeface.NORMAL);
                team.setTypeface(mTypeface, Typeface.NORMAL);
                games_played.setTypeface(mTypeface, Typeface.NORMAL);
                goal_difference.setTypeface(mTypeface, Typeface.NORMAL);
                points.setTypeface(mTypeface, Typeface.NORMAL);

                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.table_club_highlighted));
                position.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                team.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                games_played.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                goal_difference.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                points.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));

            } else {

                // Restores the inflated typefaces, then loads the crest from the image handler
                // base plus the team's crest path.
                for (int i = 0; i < texts.length; i++) texts[i].setTypeface(defaultTypefaces[i]);
                Glide.with(mContext)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + ts.getTeamCrest())
                        .fitCenter()
                        .into(crest);

                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                position.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                team.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                games_played.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                goal_difference.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                points.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));

            }

            // Removes form circles left from a previous binding before adding this team's.
            formContainer.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(mContext);

            // One circle per form entry, in list order. Example: ["win", "loss", "draw"] adds
            // three circles with the win, loss and draw backgrounds; an entry matching none of the
            // three strings still adds a circle, with no image set by this code.
            for (int i = 0; i < ts.getForm().size(); i++) {

                View child = inflater.inflate(R.layout.table_form_item, formContainer, false);

                AppCompatImageView formItem = child.findViewById(R.id.table_form_view);

                switch (ts.getForm().get(i)) {

                    case "win":

                        formItem.setImageResource(R.drawable.background_stat_circle_win);

                        break;

                    case "draw":

                        formItem.setImageResource(R.drawable.background_stat_circle_draw);

                        break;

                    case "loss":

                        formItem.setImageResource(R.drawable.background_stat_circle_loss);

                        break;
                }

                formContainer.addView(child);

            }

            // Same container toggle as the column rows, so each team row matches its column
            // titles.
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
     * Holder for a full-screen team row; it also shows wins, draws, losses and goals for and
     * against, and unlike the compact holder it leaves typefaces untouched when highlighting.
     */
    public class ItemFullViewHolder extends RecyclerView.ViewHolder {

        View view;

        Typeface mTypefaceReg;
        Typeface mTypefaceBold;

        LinearLayout container;

        AppCompatTextView position;
        ImageView crest;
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

        public ItemFullViewHolder(@NonNull View itemView) {
            super(itemView);

            view = itemView;

            mTypefaceReg = Typeface.createFromAsset(mContext.getAssets(),
                    mContext.getString(R.string.secondary_font));

            mTypefaceBold = Typeface.createFromAsset(mContext.getAssets(),
                    mContext.getString(R.string.primary_font));

            container = (LinearLayout) itemView.findViewById(R.id.table_item_container);

            position = (AppCompatTextView) itemView.findViewById(R.id.table_item_position);
            crest = (ImageView) itemView.findViewById(R.id.table_item_crest);
            team = (AppCompatTextView) itemView.findViewById(R.id.table_item_team);
            games_played = (AppCompatTextView) itemView.findViewById(R.id.table_item_games_played);
            wins = (AppCompatTextView) itemView.findViewById(R.id.table_item_wins);
            draws = (AppCompatTextView) itemView.findViewById(R.id.table_item_draws);
            losses = (AppCompatTextView) itemView.findViewById(R.id.table_item_losses);
            goals_for = (AppCompatTextView) itemView.findViewById(R.id.table_item_goals_for);
            goals_against = (AppCompatTextView) itemView.findViewById(R.id.table_item_goals_against);
            goal_difference = (AppCompatTextView) itemView.findViewById(R.id.table_item_goal_difference);
            points = (AppCompatTextView) itemView.findViewById(R.id.table_item_points);

            pointsContainer = itemView.findViewById(R.id.table_points_container);
            formContainer = itemView.findViewById(R.id.table_form_container);
        }

        /**
         * Follows the compact bind step for step: name fallback, border, highlight or plain
         * colours, form circles and container toggle, across ten text views plus the crest.
         */
        public void bind(final TeamStanding ts) {
            position.setText(String.valueOf(ts.getPosition()));
            if (ts.getShortTeamName() != null) {
                team.setText(ts.getShortTeamName());
            } else {
                team.setText(ts.getTeamName());
            }
            games_played.setText(String.valueOf(ts.getPlayed()));
            wins.setText(String.valueOf(ts.getWon()));
            draws.setText(String.valueOf(ts.getDrawn()));
            losses.setText(String.valueOf(ts.getLost()));
            goals_for.setText(String.valueOf(ts.getGoalsFor()));
            goals_against.setText(String.valueOf(ts.getGoalsAgainst()));
            // Same derivation as the compact row, shown beside the raw goals for and against; for
            // example 22 and 25 give "-3".
            int gd = ts.getGoalsFor() - ts.getGoalsAgainst();
            goal_difference.setText(String.valueOf(gd));
            points.setText(String.valueOf(ts.getPoints()));

            if (ts.isLineAfterData()) {

                container.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.border_bottom_table_zone));

            } else {

                container.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.border_bottom_grey));

            }


            // Highlighting changes only the crest, background and text colours here; no typeface
            // is set, so none needs restoring in the plain branch.
            if (ts.getTeamID().equals(teamID)) {

                boolean useAltCrest = mContext.getResources().getBoolean(R.bool.table_use_alt_crest);

                int clubCrest = mContext.getResources().getIdentifier("club_crest_vector","drawable", mContext.getPackageName());
                int altCrest = mContext.getResources().getIdentifier("club_crest_vector_colour", "drawable", mContext.getPackageName());

                // Clearing stops an earlier crest load for this recycled view from overwriting the
                // local drawable.
                Glide.with(mContext).clear(crest);
                if (useAltCrest && altCrest > 0) {
                    crest.setImageResource(altCrest);
                } else {
                    crest.setImageResource(clubCrest);
                }


                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.table_club_highlighted));
                position.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                team.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                games_played.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                wins.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                draws.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                losses.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                goals_for.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                goals_against.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                goal_difference.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));
                points.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color_highlighted));

            } else {

                Glide.with(mContext)
                        .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + ts.getTeamCrest())
                        .fitCenter()
                        .into(crest);

                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                position.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                team.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                games_played.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                wins.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                draws.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                losses.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                goals_for.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                goals_against.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                goal_difference.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));
                points.setTextColor(ContextCompat.getColor(mContext, R.color.table_item_text_color));

            }

            // Clears earlier form circles; each entry then maps "win", "draw" or "loss" to its
            // circle background, as in the compact row.
            formContainer.removeAllViews();

            LayoutInflater inflater = LayoutInflater.from(mContext);

            for (int i = 0; i < ts.getForm().size(); i++) {

                View child = inflater.inflate(R.layout.table_form_item, formContainer, false);

                AppCompatImageView formItem = child.findViewById(R.id.table_form_view);

                switch (ts.getForm().get(i)) {

                    case "win":

                        formItem.setImageResource(R.drawable.background_stat_circle_win);

                        break;

                    case "draw":

                        formItem.setImageResource(R.drawable.background_stat_circle_draw);

                        break;

                    case "loss":

                        formItem.setImageResource(R.drawable.background_stat_circle_loss);

                        break;
                }

                formContainer.addView(child);

            }

            // Shows form or points, matching the column row above it.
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
