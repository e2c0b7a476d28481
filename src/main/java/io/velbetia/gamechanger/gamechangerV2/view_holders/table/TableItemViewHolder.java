/*
 * Renders one row of a league standings table in a RecyclerView. The constructor looks up every
 * child view once, and bind fills them from a TeamStanding each time the row is reused. bind
 * derives the goal difference and picks an up, down or level arrow from the start-of-day position.
 * It also highlights the row whose team ID matches the one given at construction and rebuilds the
 * recent-form dots. Because rows are recycled, bind sets each background, text colour and arrow in
 * every branch, so nothing carries over from the previous team shown in the row.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.table;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.TeamStanding;

public class TableItemViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "TableItemViewHolder";

    private Context mContext;
    View view;
    AppCompatImageView crest;
    AppCompatTextView team;
    AppCompatTextView position;
    AppCompatTextView games_played;
    AppCompatTextView goal_difference;
    AppCompatTextView points;
    LinearLayoutCompat container;
    LinearLayoutCompat pointsContainer;
    LinearLayoutCompat formContainer;
    AppCompatImageView positionChange;
    Typeface mTypefaceReg;
    Typeface mTypefaceBold;
    /**
     * Club to highlight; bind compares each standing's team ID against it.
     */
    String teamID;

    /**
     * Child views are found once here, so bind does no view searches per row. Both typefaces are
     * created from asset paths held in string resources.
     */
    public TableItemViewHolder(Context context, View view, String teamID) {
        super(view);
        mContext = context;
        this.view = view;
        this.teamID = teamID;

        mTypefaceReg = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.secondary_font));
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
        positionChange = view.findViewById(R.id.table_item_position_change);

    }

    public void bind(TeamStanding item) {
        position.setText(String.valueOf(item.getPosition()));

        // A null short name falls back to the full team name.
        if (item.getShortTeamName() != null) {
            team.setText(item.getShortTeamName());
        } else {
            team.setText(item.getTeamName());
        }

        games_played.setText(String.valueOf(item.getPlayed()));
        // Goal difference is computed rather than read from the model: 30 for and 22 against shows
        // 8, and 20 for and 25 against shows -5.
        goal_difference.setText(String.valueOf(item.getGoalsFor() - item.getGoalsAgainst()));
        points.setText(String.valueOf(item.getPoints()));

        // The crest URL is the image handler base string resource with the crest path appended.
        Glide.with(mContext)
                .load(mContext.getString(R.string.image_handler_url) + item.getTeamCrest())
                .fitCenter()
                .into(crest);

        // Rows flagged as line-after get the zone border and all others get the grey one, so a
        // recycled row never keeps the wrong border.
        if (item.isLineAfterData()) {
            container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_table_zone));
        } else {
            container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_grey));
        }

        // A team with no games played always shows the level icon, even if its position differs
        // from the start of the day. Otherwise a smaller current number means it climbed: starting
        // the day 5th and now 3rd shows the up arrow. When the positions differ, exactly one inner
        // branch runs, so the arrow is always replaced.
        if (item.getStartDayPosition() != item.getPosition() && item.getPlayed() != 0) {
            if (item.getStartDayPosition() > item.getPosition()) {
                positionChange.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_table_up));
            } else if (item.getStartDayPosition() < item.getPosition()) {
                positionChange.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_table_down));
            }
        } else {
            positionChange.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_table_same));
        }

        // The ID is compared with equals on the item's value, so a null teamID given at
        // construction never highlights. Both branches set the background and all five text
        // colours, which resets a recycled row that was highlighted before.
        if (item.getTeamID().equals(this.teamID)) {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.table_club_highlighted));
            position.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            team.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            games_played.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            goal_difference.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            points.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
        } else {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            position.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
            team.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
            games_played.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
            goal_difference.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
            points.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color));
        }

        // Create form view
        formContainer.removeAllViews();
        // Each dot is inflated without attaching to its parent, so the addView below attaches it
        // exactly once. The removeAllViews just above clears the dots left by the row's previous
        // team.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // One dot per form entry, in list order; getForm is called on every pass and must not
        // return null.
        for (int si = 0; si < item.getForm().size(); si++) {
            View viewForm = inflater.inflate(R.layout.table_form_item, formContainer, false);

            AppCompatImageView tableFormView = viewForm.findViewById(R.id.table_form_view);
            // Only "win", "draw" and "loss" choose a drawable; any other string leaves the
            // layout's default image in the dot.
            switch (item.getForm().get(si)) {
                case "win":   tableFormView.setImageResource(R.drawable.background_stat_circle_win); break;
                case "draw": tableFormView.setImageResource(R.drawable.background_stat_circle_draw); break;
                case "loss":  tableFormView.setImageResource(R.drawable.background_stat_circle_loss); break;
            }

            formContainer.addView(viewForm);
        }

    }

}
