/*
 * Fills one row of the full league table from a TeamStanding: position, team name, the
 * played/won/drawn/lost/goals/points figures, a crest image and a row of form dots. It highlights
 * the row whose team id matches the one given at construction, and shows either the form dots or
 * the points column according to a flag fixed at construction. Every bind resets colours,
 * backgrounds, visibility and the form dots, so a recycled row shows nothing from the standing it
 * held before.
 */
package io.velbetia.gamechanger.gamechangerV2.view_holders.table;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.TeamStanding;

public class TableItemFullViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    Typeface mTypefaceReg;
    Typeface mTypefaceBold;

    View view;
    String teamID;

    boolean showingForm;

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

    /**
     * The two typefaces are created from asset paths held in string resources, once per holder.
     * teamID names the club whose row is highlighted.
     */
    public TableItemFullViewHolder(Context context, View view, String teamID, boolean showingForm) {
        super(view);

        this.mContext = context;
        this.view = view;
        this.teamID = teamID;
        this.showingForm = showingForm;

        mTypefaceReg = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.secondary_font));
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

    /**
     * item must be non-null, and so must its team id and form list, because all three are
     * dereferenced without checks.
     */
    public void bind(final TeamStanding item) {

        position.setText(String.valueOf(item.getPosition()));
        // The short team name is shown when set; otherwise the full name is used.
        team.setText(item.getShortTeamName() != null ? item.getShortTeamName() : item.getTeamName());
        games_played.setText(String.valueOf(item.getPlayed()));
        wins.setText(String.valueOf(item.getWon()));
        draws.setText(String.valueOf(item.getDrawn()));
        losses.setText(String.valueOf(item.getLost()));
        goals_for.setText(String.valueOf(item.getGoalsFor()));
        goals_against.setText(String.valueOf(item.getGoalsAgainst()));
        // Goal difference is computed here rather than read from the model. For example, 45 for
        // and 30 against shows "15", and 20 for and 28 against shows "-8".
        goal_difference.setText(String.valueOf(item.getGoalsFor() - item.getGoalsAgainst()));
        points.setText(String.valueOf(item.getPoints()));

        // The crest key is appended to the image handler base URL and fitted inside the view.
        Glide.with(mContext)
                .load(mContext.getString(R.string.image_handler_url) + item.getTeamCrest())
                .fitCenter()
                .into(crest);

        // isLineAfterData chooses the zone-border background instead of the plain grey bottom
        // border. Both branches assign a drawable so a recycled row is reset.
        if(item.isLineAfterData()){
            container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_table_zone));
        } else {
            container.setBackground(mContext.getResources().getDrawable(R.drawable.border_bottom_grey));
        }

        // equals is called on the item's id, so a null teamID given at construction never matches
        // and no row is highlighted. Each branch sets the background and all ten text colours, so
        // a recycled row cannot keep the highlight.
        if (item.getTeamID().equals(teamID)) {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.table_club_highlighted));
            position.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            team.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            games_played.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            wins.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            draws.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            losses.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            goals_for.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            goals_against.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            goal_difference.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
            points.setTextColor(mContext.getResources().getColor(R.color.table_item_text_color_highlighted));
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

        // The two containers are always set to opposite visibility, driven by the same flag.
        formContainer.setVisibility(showingForm ? View.VISIBLE : View.GONE);
        pointsContainer.setVisibility(showingForm ? View.GONE : View.VISIBLE);

        // The previous dots are removed first; without this, each rebind of a recycled row would
        // append more dots. One dot is inflated per form entry, so ["win","loss","draw"] gives
        // three.
        formContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mContext);

        for (int i = 0; i < item.getForm().size(); i++) {

            // Inflating with attachToRoot false applies formContainer's layout params, and the
            // view is then added explicitly below.
            View formView = inflater.inflate(R.layout.table_form_item, formContainer, false);
            AppCompatImageView formViewImage = formView.findViewById(R.id.table_form_view);

            String formResult = item.getForm().get(i);

            // A null form entry throws NullPointerException in this String switch. A value other
            // than "win", "draw" or "loss" leaves the layout's default image, and the dot is still
            // added.
            switch (formResult) {
                case "win":
                    formViewImage.setImageResource(R.drawable.background_stat_circle_win);
                    break;
                case "draw":
                    formViewImage.setImageResource(R.drawable.background_stat_circle_draw);
                    break;
                case "loss":
                    formViewImage.setImageResource(R.drawable.background_stat_circle_loss);
                    break;
            }

            formContainer.addView(formView);

        }
    }
}
