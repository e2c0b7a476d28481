/*
 * Builds a scrollable match statistics screen from an append-only list of mixed rows: home/away
 * comparison bars, pairs of success-rate donuts, yellow and red card counts, blank spacer rows and
 * sponsor panels. Each add method appends its item to mData and records the new index in the set
 * for that row kind. getItemViewType finds the set holding a position, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the stored item for that holder's bind. The
 * isHome flag is fixed at construction; it decides which side gets the themed progress colour and
 * whether bars are mirrored.
 */
package io.velbetia.gamechanger.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.SponsorLocation;
import io.velbetia.gamechanger.models.match_centre.CardStats;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.models.match_centre.MatchCircleStat;
import io.velbetia.gamechanger.models.match_centre.MatchLineStat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class MatchStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MatchStatsAdapter";
    private Context mContext;
    /**
     * Holds the row items in display order, and the five sets below record indices into it. Items
     * are only ever appended through the add methods and never removed or reordered, so every
     * recorded index keeps pointing at the row it was added for.
     */
    private List<Object> mData = new ArrayList<>();

    private static final int TYPE_LINE_STAT = 0;
    private static final int TYPE_CIRCLE_STAT = 1;
    private static final int TYPE_CARDS = 2;
    private static final int TYPE_EMPTY = 3;
    private static final int TYPE_SPONSOR = 4;

    /**
     * One index set per row kind. Each add method puts the new index into exactly one set, so
     * together the sets cover 0..mData.size()-1 with no overlap.
     */
    private TreeSet<Integer> TYPE_LINE_STAT_SET = new TreeSet();
    private TreeSet<Integer> TYPE_CIRCLE_STAT_SET = new TreeSet();
    private TreeSet<Integer> TYPE_CARDS_SET = new TreeSet();
    private TreeSet<Integer> TYPE_EMPTY_SET = new TreeSet();
    private TreeSet<Integer> TYPE_SPONSOR_SET = new TreeSet();

    /**
     * True for a home fixture. It swaps the colour roles in circle stats and mirrors the line-stat
     * bars when false.
     */
    private boolean isHome;

    public MatchStatsAdapter(Context context, Fixture fixture) {
        this.mContext = context;
        // Compares against the exact, case-sensitive string "Home", so any other value makes
        // isHome false; getHomeOrAway() must be non-null here.
        this.isHome = fixture.getHomeOrAway().equals("Home");
    }

    public MatchStatsAdapter(Context mContext, boolean isHome) {
        this.mContext = mContext;
        this.isHome = isHome;
    }

    public void addLineStat(MatchLineStat stat) {
        mData.add(stat);
        // size()-1 is the index the add just filled; for example, the third item appended is
        // recorded as 2.
        TYPE_LINE_STAT_SET.add(mData.size()-1);
        // Refreshes every row, not only the new one.
        notifyDataSetChanged();
    }

    public void addCircleStat(MatchCircleStat stat) {
        mData.add(stat);
        TYPE_CIRCLE_STAT_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addCards(CardStats stats) {
        mData.add(stats);
        TYPE_CARDS_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    public void addEmptySection() {
        // A placeholder object whose value is never read; only its index matters, for TYPE_EMPTY.
        mData.add(Boolean.valueOf(false));
        TYPE_EMPTY_SET.add(mData.size()-1);
        notifyDataSetChanged();
    }

    /* Adds a sponsor panel. The order in which they are added will determine their position
    *
    * */
    public void addSponsor(SponsorLocation location) {
        mData.add(location);
        TYPE_SPONSOR_SET.add(mData.size() -1);
        notifyDataSetChanged();

    }


    /** View Holder subclasses **/
    public class LineStatViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView label;
        AppCompatTextView homeStat;
        AppCompatTextView awayStat;
        ProgressBar progress;

        public LineStatViewHolder(View view) {
            super(view);
            label = (AppCompatTextView) view.findViewById(R.id.match_stat_line_label);
            homeStat = (AppCompatTextView) view.findViewById(R.id.match_stat_line_home);
            awayStat = (AppCompatTextView) view.findViewById(R.id.match_stat_line_away);
            progress = (ProgressBar) view.findViewById(R.id.match_stat_line_progress);
        }

        /**
         * Shows the label and the two values, either raw or as shares of their sum, and fills the
         * bar to this team's share. For example, home 6 and away 4 give agg 10, shown as 60% and
         * 40%; a home team's bar is set to 60 and an away team's bar to 40.
         */
        public void bind(MatchLineStat stat) {
            label.setText(stat.getLabel());
            double agg = stat.getHomeStat() + stat.getAwayStat();
            DecimalFormat df = new DecimalFormat("#");
            // If both values are 0, agg is 0 and this is NaN. Math.round(NaN) and (int) NaN are
            // both 0, so the percentages and the bar come out as 0.
            double homePercent = (stat.getHomeStat() / agg) * 100;
            String homePercentStr = df.format(Math.round(homePercent));
            // Taken as the complement, so the two shares add to 100 before any rounding.
            double awayPercent = 100 - homePercent;
            // The text rounds but the bar truncates. Home 1 and away 2 give 33.3 and 66.7, shown
            // as "33%" and "67%", while an away team's bar is set to 66.
            String awayPercentStr = df.format(Math.round(awayPercent));

            if (stat.isPercent()) {
                homeStat.setText(homePercentStr + "%" );
                awayStat.setText(awayPercentStr + "%");
            } else {
                // Raw mode drops any fraction by casting to int, so 4.0 shows as "4".
                homeStat.setText(String.valueOf((int)stat.getHomeStat()));
                awayStat.setText(String.valueOf((int)stat.getAwayStat()));
            }

            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = mContext.getTheme();
            // Resolves the theme's stat_progress attribute to a colour resource on every bind, so
            // the bar follows the current theme.
            theme.resolveAttribute(R.attr.stat_progress, typedValue, true);
            int color = ContextCompat.getColor(mContext, typedValue.resourceId);

            progress.setProgressTintList(ColorStateList.valueOf(color));

            //Flip if this is the away team
            if (!isHome) {
                // Turning the bar 180 degrees makes it fill from the opposite end, and it shows
                // the away share instead of the home share. Since isHome never changes, every line
                // row of this adapter gets the same orientation.
                progress.setRotation(180);
                progress.setProgress((int) awayPercent);
            } else {
                progress.setProgress((int)homePercent);
            }

        }
    }

    public class CircleStatViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView homePercent;
        AppCompatTextView homeLabel;
        AppCompatTextView homeValue;
        DonutProgress homeProgress;
        AppCompatTextView awayPercent;
        AppCompatTextView awayLabel;
        AppCompatTextView awayValue;
        DonutProgress awayProgress;

        public CircleStatViewHolder(View view) {
            super(view);
            homePercent = (AppCompatTextView) view.findViewById(R.id.match_stat_home_percent);
            homeLabel = (AppCompatTextView) view.findViewById(R.id.match_stat_home_label);
            homeValue = (AppCompatTextView) view.findViewById(R.id.match_stat_home_values);
            homeProgress = (DonutProgress) view.findViewById(R.id.match_stat_home_progress);

            awayPercent = (AppCompatTextView) view.findViewById(R.id.match_stat_away_percent);
            awayLabel = (AppCompatTextView) view.findViewById(R.id.match_stat_away_label);
            awayValue = (AppCompatTextView) view.findViewById(R.id.match_stat_away_values);
            awayProgress = (DonutProgress) view.findViewById(R.id.match_stat_away_progress);


        }

        /**
         * Fills both donuts of one row with success over attempts as a percentage, repeats the
         * label on each side, and picks the colours by isHome.
         */
        public void bind(MatchCircleStat stat) {
            DecimalFormat df = new DecimalFormat("#");

            // No attempts counts as 0% instead of NaN
            double homePercentVal = stat.getHomeStatAttempts() > 0
                    ? (stat.getHomeStatSuccess() / stat.getHomeStatAttempts()) * 100 : 0;
            // The "#" pattern rounds to a whole number with half-even rounding, so 62.5 shows as
            // "62%".
            String homePercenstStr = df.format(homePercentVal);
            homePercent.setText(homePercenstStr + "%");
            homeLabel.setText(stat.getLabel());
            // Both counts are cast to int, so the text shows whole numbers such as "7/10".
            homeValue.setText((int) stat.getHomeStatSuccess() + "/" + (int)stat.getHomeStatAttempts());

            homeProgress.setProgress((float)homePercentVal);
            homeProgress.setMax(100);



            // The away side repeats the home calculation, including the guard for zero attempts.
            double awayPercentVal = stat.getAwayStatAttempts() > 0
                    ? (stat.getAwayStatSuccess() / stat.getAwayStatAttempts()) * 100 : 0;
            String awayPercentStr = df.format(awayPercentVal);
            awayPercent.setText(awayPercentStr + "%");
            awayLabel.setText(stat.getLabel());
            awayValue.setText((int) stat.getAwayStatSuccess() + "/" + (int)stat.getAwayStatAttempts());

            awayProgress.setProgress((float)awayPercentVal);
            awayProgress.setMax(100);

            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = mContext.getTheme();
            theme.resolveAttribute(R.attr.stat_progress, typedValue, true);
            int progressColor = ContextCompat.getColor(mContext, typedValue.resourceId);
            // The fixture's own team gets the themed colour over the normal background, and the
            // other side gets the opponent colour pair. With isHome false, the away donut is the
            // one that takes the themed colour.
            if (isHome) {
                homeProgress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_background));
                homeProgress.setFinishedStrokeColor(progressColor);
                awayProgress.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_opponent));
                awayProgress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_background_opponent));
            } else {
                homeProgress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_background_opponent));
                homeProgress.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_opponent));
                awayProgress.setFinishedStrokeColor(progressColor);
                awayProgress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_background));
            }
        }
    }

    public class CardsViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView homeYellows;
        AppCompatTextView homeReds;
        AppCompatTextView awayYellows;
        AppCompatTextView awayReds;


        public CardsViewHolder(View view) {
            super(view);
            homeYellows = (AppCompatTextView) view.findViewById(R.id.match_stat_home_yellows);
            homeReds = (AppCompatTextView) view.findViewById(R.id.match_stat_home_reds);
            awayYellows = (AppCompatTextView) view.findViewById(R.id.match_stat_away_yellows);
            awayReds = (AppCompatTextView) view.findViewById(R.id.match_stat_away_reds);

        }

        /**
         * All four counts are set on every bind, so a recycled row never keeps another row's
         * values.
         */
        public void bind(CardStats stats) {
            homeYellows.setText(String.valueOf(stats.getHomeYellows()));
            homeReds.setText(String.valueOf(stats.getHomeReds()));
            awayYellows.setText(String.valueOf(stats.getAwayYellows()));
            awayReds.setText(String.valueOf(stats.getAwayReds()));
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
        }

    }

    public class SponsorViewHolder extends RecyclerView.ViewHolder {
        LinearLayout sponsorContainer;
        AppCompatTextView sponsorSupportingText;
        AppCompatImageView sponsorLogo;

        public SponsorViewHolder(View view) {
            super(view);
            sponsorContainer = view.findViewById(R.id.sponsor_container);
            sponsorSupportingText = view.findViewById(R.id.sponsor_supporting_text);
            sponsorLogo = view.findViewById(R.id.sponsor_logo);
        }


        /**
         * Only the first sponsor of the location is shown. It is shown only when the location is
         * active (getActive() == 1) and the first entry is non-null. Otherwise the container is
         * hidden and the method returns.
         */
        public void bind(SponsorLocation sponsorLocation) {
            if (sponsorLocation == null || sponsorLocation.getActive() != 1 || sponsorLocation.getSponsors() == null
                    || sponsorLocation.getSponsors().size() == 0 || sponsorLocation.getSponsors().get(0) == null) {
                // GONE rather than INVISIBLE, so the panel takes no space when there is nothing to
                // show.
                sponsorContainer.setVisibility(View.GONE);
                return;
            }
            sponsorContainer.setVisibility(View.VISIBLE);

            // Text and logo are cleared when absent because holders are reused, so a previous
            // sponsor's content cannot linger.
            if (sponsorLocation.getSponsors().get(0).getSupportingText() != null) {
                sponsorSupportingText.setText(sponsorLocation.getSponsors().get(0).getSupportingText());
            } else {
                sponsorSupportingText.setText(null);
            }

            if (sponsorLocation.getSponsors().get(0).getImageKey() != null) {
                // The URL is the image_handler_url string resource followed by the sponsor's image
                // key.
                Glide.with(mContext)
                        .load(mContext.getString(R.string.image_handler_url) + sponsorLocation.getSponsors().get(0).getImageKey())
                        .fitCenter()
                        .into(sponsorLogo);
            } else {
                sponsorLogo.setImageDrawable(null);
            }

            if (sponsorLocation.getSponsors().get(0).getLink() != null) {
                sponsorLogo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }

        }

    }




    // inflates the cell layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is one of the values from getItemViewType, and each maps to its own layout and
        // holder class. Inflating with attachToRoot false leaves attaching the view to the
        // RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch(viewType) {
            case TYPE_LINE_STAT:
                View lineView = inflater.inflate(R.layout.match_stat_line, parent, false);
                LineStatViewHolder lineStatViewHolder = new LineStatViewHolder(lineView);
                return lineStatViewHolder;
            case TYPE_CIRCLE_STAT:
                View circleView = inflater.inflate(R.layout.match_stat_circle, parent, false);
                CircleStatViewHolder circleViewHolder = new CircleStatViewHolder(circleView);
                return circleViewHolder;
            case TYPE_CARDS:
                View cardsView = inflater.inflate(R.layout.match_stat_cards, parent, false);
                CardsViewHolder cardsViewHolder = new CardsViewHolder(cardsView);
                return cardsViewHolder;
            case TYPE_EMPTY:
                View emptyView = inflater.inflate(R.layout.match_stat_empty, parent, false);
                EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyView);
                return emptyViewHolder;
            case TYPE_SPONSOR:
                View sponsorView = inflater.inflate(R.layout.match_stat_sponsor, parent, false);
                SponsorViewHolder sponsorViewHolder = new SponsorViewHolder(sponsorView);
                return sponsorViewHolder;
            default:
        }
        return null;
    }

    // binds the data to each cell
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own type, which came from getItemViewType when the holder was
        // created. Each cast therefore matches the item that the add method stored at this
        // position.
        switch(holder.getItemViewType()) {
            case TYPE_LINE_STAT:
                ((LineStatViewHolder) holder).bind((MatchLineStat) mData.get(position));
                break;
            case TYPE_CIRCLE_STAT:
                ((CircleStatViewHolder) holder).bind((MatchCircleStat) mData.get(position));
                break;
            case TYPE_CARDS:
                ((CardsViewHolder) holder).bind((CardStats) mData.get(position));
                break;
            case TYPE_EMPTY:
                // Spacer rows have nothing to bind.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
            case TYPE_SPONSOR:
                ((SponsorViewHolder) holder).bind((SponsorLocation) mData.get(position));
            default:
        }
    }

    /**
     * Checks the sets in turn; since each index sits in only one set, the order of checks does not
     * change the result. Returns -1 only for a position that no add method recorded.
     */
    @Override
    public int getItemViewType(int position) {
        if (TYPE_LINE_STAT_SET.contains(position))
            return TYPE_LINE_STAT;
        if (TYPE_CIRCLE_STAT_SET.contains(position))
            return TYPE_CIRCLE_STAT;
        if (TYPE_CARDS_SET.contains(position))
            return TYPE_CARDS;
        if (TYPE_EMPTY_SET.contains(position))
            return TYPE_EMPTY;
        if (TYPE_SPONSOR_SET.contains(position))
            return TYPE_SPONSOR;
        return -1;
    }

    // total number of cells
    @Override
    public int getItemCount() {
        // Equals the number of add calls made so far.
        return mData.size();
    }


}
