/*
 * Adapts a football league table into a RecyclerView list with a competition header row, a
 * column-titles row and one row per team standing, in a compact or a full-screen layout. The add
 * methods append rows to one shared list and record each new index in the position set for its
 * view type; getItemViewType reads those sets back to choose a layout and holder. The shared
 * showingForm flag, flipped by the header's switch, makes every row show either recent-form
 * circles or the points columns, and also picks the sticky copy of the column row. The
 * isFullScreen flag, fixed at construction, decides which compact or full sets rows go into and
 * which header icon shows.
 */
package io.velbetia.gamechanger.v2.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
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
 * Also serves StickyHeaderItemDecoration: the rows it calls "headers" are the column-title rows,
 * not the competition header row, so the column titles stay pinned while the team rows scroll.
 */
public class TablesAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderItemDecoration.StickyHeaderInterface {

    // final static variables
    private final static String TAG = "TablesAdapterV2";
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the five values are distinct.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_COLUMNS = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_COLUMNS_FULL = 3;
    private static final int TYPE_ITEM_FULL = 4;

    // states
    private final static int columnsIndex = 1;

    // members
    private List<Object> mData = new ArrayList<>();
    /**
     * Each set holds the list indices of one view type; the add methods put each new index into
     * exactly one set, so looking an index up across the sets gives its type.
     */
    private TreeSet<Integer> TYPE_ITEM_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_COLUMN_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_COLUMN_FULL_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_HEADER_SET = new TreeSet<>();
    private TreeSet<Integer> TYPE_ITEM__FULL_SET = new TreeSet<>();
    private Context mContext;
    private String teamID;
    /**
     * Shared by every holder and by getHeaderLayout; true shows the form circles and hides the
     * points container, false does the reverse.
     */
    private boolean showingForm;
    private OnClickListener mCallback;
    private boolean isFullScreen;

    // listeners
    public interface OnClickListener {
        /**
         * Called from the header's full-screen button, CloseFullScreen when this adapter is
         * already full screen and GoFullScreen otherwise.
         */
        void GoFullScreen();
        void CloseFullScreen();
    }

    // constructor
    public TablesAdapterV2(Context context, String teamID, OnClickListener listener, boolean isFullScreen) {
        // A null listener makes the header hide its full-screen button; isFullScreen cannot change
        // later, so every row added afterwards uses the same compact or full layouts.
        this.mContext = context;
        this.teamID = teamID;
        this.mCallback = listener;
        this.isFullScreen = isFullScreen;
    }

    // ----- MODEL HANDLERS ------
    public void addHeader(TableData tableData) {
        // Rows take their index from the order of calls: addHeader, addColumns, then addData with
        // 20 teams puts the header at 0, the columns at 1 and the teams at 2 to 21.
        mData.add(tableData);
        TYPE_HEADER_SET.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * The columns row carries no data, so a plain Object holds its place in mData and only its
     * index matters.
     */
    public void addColumns() {
        mData.add(new Object());
        if(this.isFullScreen) {
            TYPE_COLUMN_FULL_SET.add(mData.size() - 1);
        } else {
            TYPE_COLUMN_SET.add(mData.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Each team gets the next index in turn; an empty list adds nothing but still refreshes the
     * whole list.
     */
    public void addData(List<TeamStanding> teamStandings) {
        for(TeamStanding teamStanding : teamStandings) {
            mData.add(teamStanding);
            if(this.isFullScreen) {
                TYPE_ITEM__FULL_SET.add(mData.size() - 1);
            } else {
                TYPE_ITEM_SET.add(mData.size() - 1);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Both column types share ColumnViewHolder and differ only in the layout inflated; the
     * full-screen item and column layouts hold more columns.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch(viewType) {
            case TYPE_ITEM:
                View item = inflater.inflate(R.layout.table_item, parent, false);
                return new ItemViewHolder(item);
            case TYPE_ITEM_FULL:
                item = inflater.inflate(R.layout.table_full_item, parent, false);
                return new ItemFullViewHolder(item);
            case TYPE_COLUMNS:
                item = inflater.inflate(R.layout.table_columns, parent, false);
                return new ColumnViewHolder(item);
            case TYPE_COLUMNS_FULL:
                item = inflater.inflate(R.layout.table_full_columns, parent, false);
                return new ColumnViewHolder(item);
            case TYPE_HEADER:
                item = inflater.inflate(R.layout.table_header, parent, false);
                return new HeaderViewHolder(item);
            // Reached for any code not listed, including the -1 from getItemViewType.
            default:
                return null;
        }
    }

    /**
     * Casts mData by view type, so the entry at a TYPE_ITEM or TYPE_ITEM_FULL index must be a
     * TeamStanding and the one at a TYPE_HEADER index a TableData.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();

        switch(type) {
            case TYPE_ITEM:
                ((ItemViewHolder) holder).bind((TeamStanding) mData.get(position));
                break;
            case TYPE_ITEM_FULL:
                ((ItemFullViewHolder) holder).bind((TeamStanding) mData.get(position));
                break;
            case TYPE_COLUMNS:
                ((ColumnViewHolder) holder).bind();
                break;
            case TYPE_COLUMNS_FULL:
                ((ColumnViewHolder) holder).bind();
                break;
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bind((TableData) mData.get(position));
                break;
        }
    }

    /**
     * Tests the five sets in turn and returns the first match; an index in none of them yields -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (TYPE_ITEM_SET.contains(position)) {
            return TYPE_ITEM;
        }  else if (TYPE_COLUMN_SET.contains(position)) {
            return TYPE_COLUMNS;
        } else if (TYPE_HEADER_SET.contains(position)) {
            return TYPE_HEADER;
        } else if (TYPE_ITEM__FULL_SET.contains(position)) {
            return TYPE_ITEM_FULL;
        } else if (TYPE_COLUMN_FULL_SET.contains(position)) {
            return TYPE_COLUMNS_FULL;
        } else {
           return -1;
        }
    }

    /**
     * Counts every row kind, header and columns rows included, since all live in mData.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // ----- VIEW HOLDERS -----
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Compact team row: position, crest, name, games played, goal difference and points, or
         * the form circles in place of the points.
         */
        View view;
        TextView position;
        ImageView crest;
        TextView team;
        TextView games_played;
        TextView goal_difference;
        TextView points;
        LinearLayout pointsContainer;
        LinearLayout formContainer;
        LinearLayout container;
        Typeface mTypefaceReg;
        Typeface mTypefaceBold;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            mTypefaceReg = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.secondary_font));
            mTypefaceBold = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.primary_font));

            // Both the points and the form containers are looked up once, so bind can switch
            // between them by visibility alone.
            container = itemView.findViewById(R.id.table_item_container);
            position = itemView.findViewById(R.id.table_item_position);
            crest = itemView.findViewById(R.id.table_item_crest);
            team = itemView.findViewById(R.id.table_item_team);
            games_played = itemView.findViewById(R.id.table_item_games_played);
            goal_difference = itemView.findViewById(R.id.table_item_goal_difference);
            points = itemView.findViewById(R.id.table_item_points);
            pointsContainer = itemView.findViewById(R.id.table_points_container);
            formContainer = itemView.findViewById(R.id.table_form_container);
        }

        /**
         * Sets every field on every call, including colours and backgrounds, because a recycled
         * holder keeps whatever the previous team left on its views.
         */
        public void bind(TeamStanding team) {
            position.setText(String.valueOf(team.getPosition()));
            // Uses the short team name when it is non-null and falls back to the full name
            // otherwise.
            this.team.setText(team.getShortTeamName() != null ? team.getShortTeamName() : team.getTeamName());
            games_played.setText(String.valueOf(team.getPlayed()));
            // Goal difference is worked out here: 30 for and 12 against shows "18", while 10 for
            // and 15 against shows "-5".
            goal_difference.setText(String.valueOf(team.getGoalsFor() - team.getGoalsAgainst()));
            points.setText(String.valueOf(team.getPoints()));
            // The crest URL is the image handler string resource with the team's crest path
            // appended, loaded by Glide and scaled with fitCenter.
            Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + team.getTeamCrest()).fitCenter().into(crest);

            // Teams flagged with a line after them get the zone border at the bottom, marking a
            // table zone boundary; all others get the grey border.
            if(team.isLineAfterData()) {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_table_zone));
            } else {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_grey));
            }
            // text colour of non-highlighted rows comes from the current theme
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = mContext.getTheme();
            // With resolveRefs true the attribute resolves to a colour resource id, which
            // ContextCompat turns into the actual colour for the current theme.
            theme.resolveAttribute(R.attr.primary_text_color, typedValue, true);

            @ColorInt int color = ContextCompat.getColor(mContext, typedValue.resourceId);

            // Only the row whose team ID equals the constructor's teamID gets the highlight
            // background and white text.
            if(team.getTeamID().equals(teamID)) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.table_club_highlighted));
                position.setTextColor(mContext.getResources().getColor(R.color.white));
                this.team.setTextColor(mContext.getResources().getColor(R.color.white));
                games_played.setTextColor(mContext.getResources().getColor(R.color.white));
                goal_difference.setTextColor(mContext.getResources().getColor(R.color.white));
                points.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                // A colour of 0 is fully transparent, which clears any highlight left on a
                // recycled row so the theme background shows through.
                view.setBackgroundColor(0);
                position.setTextColor(color);
                this.team.setTextColor(color);
                games_played.setTextColor(color);
                goal_difference.setTextColor(color);
                points.setTextColor(color);
            }

            // fill in the form
            formContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // The container is emptied first so a recycled row does not keep the previous team's
            // circles; one circle is then inflated per entry in the team's form list, in list
            // order.
            for(int i = 0; i < team.getForm().size(); i++) {
                View formCircle = inflater.inflate(R.layout.table_form_item, formContainer, false);
                AppCompatImageView circleView = formCircle.findViewById(R.id.table_form_view);
                // Only "win", "draw" and "loss" set an image; any other string leaves the circle
                // with the layout's default image.
                switch(team.getForm().get(i)) {
                    case "win":
                        circleView.setImageResource(R.drawable.background_stat_circle_win);
                        break;
                    case "draw":
                        circleView.setImageResource(R.drawable.background_stat_circle_draw);
                        break;
                    case "loss":
                        circleView.setImageResource(R.drawable.background_stat_circle_loss);
                        break;
                }
                formContainer.addView(formCircle);
            }

            // handle the visibility
            if(showingForm) {
                // Matches the column row's own visibility switch, so the titles line up with
                // whatever the team rows show.
                this.formContainer.setVisibility(View.VISIBLE);
                this.pointsContainer.setVisibility(View.GONE);
            } else {
                this.formContainer.setVisibility(View.GONE);
                this.pointsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Full-screen team row: adds wins, draws, losses, goals for and goals against to the compact
     * row's fields.
     */
    public class ItemFullViewHolder extends RecyclerView.ViewHolder {

        View view;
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
        LinearLayout container;

        public ItemFullViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            container = itemView.findViewById(R.id.table_item_container);
            position = itemView.findViewById(R.id.table_item_position);
            crest = itemView.findViewById(R.id.table_item_crest);
            team = itemView.findViewById(R.id.table_item_team);
            games_played = itemView.findViewById(R.id.table_item_games_played);
            wins = itemView.findViewById(R.id.table_item_wins);
            draws = itemView.findViewById(R.id.table_item_draws);
            losses = itemView.findViewById(R.id.table_item_losses);
            goals_for = itemView.findViewById(R.id.table_item_goals_for);
            goals_against = itemView.findViewById(R.id.table_item_goals_against);
            goal_difference = itemView.findViewById(R.id.table_item_goal_difference);
            points = itemView.findViewById(R.id.table_item_points);
            pointsContainer = itemView.findViewById(R.id.table_points_container);
            formContainer = itemView.findViewById(R.id.table_form_container);
        }

        /**
         * Follows the same steps as the compact bind, with the extra columns and fixed colours in
         * place of theme-resolved ones.
         */
        public void bind(TeamStanding team) {
            this.position.setText(String.valueOf(team.getPosition()));
            this.team.setText(team.getShortTeamName() != null ? team.getShortTeamName() : team.getTeamName());
            this.games_played.setText(String.valueOf(team.getPlayed()));
            this.wins.setText(String.valueOf(team.getWon()));
            this.draws.setText(String.valueOf(team.getDrawn()));
            this.losses.setText(String.valueOf(team.getLost()));
            this.goals_for.setText(String.valueOf(team.getGoalsFor()));
            this.goals_against.setText(String.valueOf(team.getGoalsAgainst()));
            this.goal_difference.setText(String.valueOf(team.getGoalsFor() - team.getGoalsAgainst()));
            this.points.setText(String.valueOf(team.getPoints()));
            Glide.with(mContext).load(mContext.getString(R.string.image_handler_url) + team.getTeamCrest()).fitCenter().into(crest);

            if(team.isLineAfterData()) {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_table_zone));
            } else {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_grey));
            }

            // Highlighted when the team ID matches; every text view must be recoloured in both
            // branches because the holder may be reused for a different team.
            if(team.getTeamID().equals(teamID)) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.table_club_highlighted));
                this.position.setTextColor(mContext.getResources().getColor(R.color.white));
                this.team.setTextColor(mContext.getResources().getColor(R.color.white));
                games_played.setTextColor(mContext.getResources().getColor(R.color.white));
                wins.setTextColor(mContext.getResources().getColor(R.color.white));
                draws.setTextColor(mContext.getResources().getColor(R.color.white));
                losses.setTextColor(mContext.getResources().getColor(R.color.white));
                goals_for.setTextColor(mContext.getResources().getColor(R.color.white));
                goals_against.setTextColor(mContext.getResources().getColor(R.color.white));
                goal_difference.setTextColor(mContext.getResources().getColor(R.color.white));
                points.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                // Non-highlighted full rows use a white background and the table_item_text_color
                // resource instead of the theme's primary text colour.
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                position.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                this.team.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                games_played.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                wins.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                draws.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                losses.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                goals_for.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                goals_against.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                goal_difference.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
                points.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
            }

            // fill in the form
            formContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Same form-circle steps as the compact row: clear, then one inflated circle per form
            // entry, with the image chosen by the result string.
            for(int i = 0; i < team.getForm().size(); i++) {
                View formCircle = inflater.inflate(R.layout.table_form_item, formContainer, false);
                AppCompatImageView circleView = formCircle.findViewById(R.id.table_form_view);
                switch(team.getForm().get(i)) {
                    case "win":
                        circleView.setImageResource(R.drawable.background_stat_circle_win);
                        break;
                    case "draw":
                        circleView.setImageResource(R.drawable.background_stat_circle_draw);
                        break;
                    case "loss":
                        circleView.setImageResource(R.drawable.background_stat_circle_loss);
                        break;
                }
                formContainer.addView(formCircle);
            }

            // handle the visibility
            if(showingForm) {
                this.formContainer.setVisibility(View.VISIBLE);
                this.pointsContainer.setVisibility(View.GONE);
            } else {
                this.formContainer.setVisibility(View.GONE);
                this.pointsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Competition row: title, optional logo, the form/points switch and the full-screen button.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        View view;
        AppCompatTextView title;
        SwitchCompat formSwitch;
        AppCompatImageView competitionLogo;
        AppCompatImageButton fullScreenButton;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;

            this.title = itemView.findViewById(R.id.table_header_competition);
            this.formSwitch = itemView.findViewById(R.id.table_header_switch);
            this.competitionLogo = itemView.findViewById(R.id.table_header_logo);
            this.fullScreenButton = itemView.findViewById(R.id.table_fullscreen_button);

        }

        /**
         * Reassigns both listeners on every bind so they act on this adapter's current state.
         */
        public void bind(TableData tableData) {
            this.title.setText(tableData.getCompetitionName());
            // Without a callback the button is hidden, since a click would have nothing to call.
            if(mCallback == null) {
                this.fullScreenButton.setVisibility(View.GONE);
            }
            if(isFullScreen) {
                this.fullScreenButton.setImageResource(R.drawable.ic_close_36px);
            } else {
                this.fullScreenButton.setImageResource(R.drawable.ic_fullscreen_36px);
            }

            // A missing icon set hides the logo; otherwise the full-colour pill image is the
            // default.
            if(tableData.getCompetitionIcons() != null) {
                String logoString = tableData.getCompetitionIcons().getPillFullColour();
                TypedValue typedValue = new TypedValue();
                Resources.Theme theme = mContext.getTheme();
                theme.resolveAttribute(R.attr.themeName, typedValue, true);

                // the dark theme uses the white version of the logo
                if("DarkTheme".equals(typedValue.string)) {
                    // The resolved themeName attribute is compared as a string, so only a theme
                    // whose name is exactly "DarkTheme" switches to the white pill.
                    logoString = tableData.getCompetitionIcons().getPillWhiteColor();
                }

                competitionLogo.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + logoString)
                        .fitCenter()
                        .into(this.competitionLogo);
            } else {
                competitionLogo.setVisibility(View.GONE);
            }

            // The old listener is cleared before setChecked so that restoring the switch's state
            // while binding does not fire it and trigger another notifyDataSetChanged.
            this.formSwitch.setOnCheckedChangeListener(null);
            this.formSwitch.setChecked(showingForm);
            this.formSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Flipping showingForm then refreshing every row rebinds all team and column
                    // rows and lets the sticky header pick the matching layout.
                    if(b) {
                        showingForm = true;
                        notifyDataSetChanged();
                    } else {
                        showingForm = false;
                        notifyDataSetChanged();
                    }
                }
            });
            // The null check keeps a click from doing anything when no callback was given.
            this.fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mCallback != null) {
                        if(isFullScreen) {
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
     * Serves both column layouts, so each of them needs the points and form container ids looked
     * up here.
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
         * Swaps the points titles for the form titles in the same way as the team rows swap their
         * containers.
         */
        public void bind() {
            if(showingForm) {
                formContainer.setVisibility(View.VISIBLE);
                pointsContainer.setVisibility(View.GONE);
            } else {
                formContainer.setVisibility(View.GONE);
                pointsContainer.setVisibility(View.VISIBLE);
            }
        }
    }



    // ---- INTERFACE AND FUNCTIONS FOR THE STICKY HEADER DECORATION -----

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // Walks upward from itemPosition to the nearest columns row; 0 is returned when none is
        // found in the rows checked.
        int headerPosition = 0;
        // With the columns row at 1, item 5 checks 5, 4, 3, 2 and then 1, and returns 1; the
        // header row at 0 checks only 0, then the position drops below columnsIndex, the loop ends
        // and 0 is returned.
        do {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= columnsIndex);
        return headerPosition;
    }

    /**
     *
     * Added to allow for columns to be sticky
     *
     * int columnsIndex - defines where the columns start
     */
    @Override
    public int getHeaderLayout(int headerPosition) {
        // Any position from columnsIndex down the list gets a column-titles layout; position 0
        // gets the empty layout, so nothing is pinned while the competition header is at the top.
        if (headerPosition >= columnsIndex) {
            // The form layout is used whenever form is showing, in either screen mode; otherwise
            // the layout follows isFullScreen.
            if(showingForm) {
                return R.layout.table_columns_form;
            } else {
                if(isFullScreen) {
                    return R.layout.table_full_columns;
                } else {
                    return R.layout.table_columns;
                }
            }
        } else {
            return R.layout.table_empty_header;
        }
    }

    /**
     * Only the column-title rows count as sticky headers, from either the compact or the full set.
     */
    @Override
    public boolean isHeader(int itemPosition) {
        return (TYPE_COLUMN_SET.contains(itemPosition) || (TYPE_COLUMN_FULL_SET.contains(itemPosition)));
    }

    // the sticky header needs no extra data
    @Override
    public void bindHeaderData(View headerView, int headerPosition) {

    }
}
