/*
 * Feeds a RecyclerView with one mixed list of match statistics: line stats, circle stats, card
 * counts, blank spacers and a sponsor slot. Callers append rows through the add methods, which put
 * each item at the end of mData and record its index in one of five per-type position sets.
 * getItemViewType looks a position up in those sets, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the stored item for the matching holder. The isHome flag,
 * fixed at construction, is shared by the holders to decide which side gets the theme's progress
 * colour and which way the line bar fills.
 */
package io.velbetia.gamechanger.versions.gamechanger.match_centre;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.apis.GcApiUrlsJvm;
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

	// region Fields
	private static final String TAG                     = MatchStatsAdapter.class.getSimpleName();
	/**
	 * Holds the rows in display order; entries are only appended, so an index recorded in a type
	 * set keeps pointing at the same item.
	 */
	private List<Object>        mData                   = new ArrayList<>();
	/**
	 * Used by every holder for strings, colours, drawables, the theme lookup and Glide.
	 */
	private Context             mContext;

	/**
	 * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
	 * onBindViewHolder, so they must stay distinct.
	 */
	private static final int TYPE_LINE_STAT   = 0;
	private static final int TYPE_CIRCLE_STAT = 1;
	private static final int TYPE_CARDS       = 2;
	private static final int TYPE_EMPTY       = 3;
	private static final       int TYPE_SPONSOR            = 4;

	/**
	 * Each set holds the mData indices of one row type; an index lands in only one set because
	 * each add method records only the index it just appended.
	 */
	private TreeSet<Integer> TYPE_LINE_STAT_SET   = new TreeSet<>();
	private TreeSet<Integer> TYPE_CIRCLE_STAT_SET = new TreeSet<>();
	private TreeSet<Integer> TYPE_CARDS_SET       = new TreeSet<>();
	private TreeSet<Integer> TYPE_EMPTY_SET       = new TreeSet<>();
	private TreeSet<Integer> TYPE_SPONSOR_SET     = new TreeSet<>();

	/**
	 * True when the team this screen belongs to plays at home; it picks the colour assignment in
	 * circle rows and the bar direction in line rows.
	 */
	private boolean isHome;

	// endregion

	// region Constructors
	public MatchStatsAdapter(Context mContext, Fixture mFixture) {
		this.mContext = mContext;
		// Compares case-sensitively with "Home", so any other value, such as "Away" or "home",
		// makes isHome false.
		boolean isHome = mFixture.getHomeOrAway().equals("Home");
		this.isHome = isHome;
	}

	/**
	 * Lets a caller set the side directly when no Fixture is at hand.
	 */
	public MatchStatsAdapter(Context mContext, boolean isHome) {
		this.mContext = mContext;
		this.isHome = isHome;
	}
	// endregion

	// region Add move data
	public void addLineStat(MatchLineStat lineStat) {
		// Appending before reading size means size() - 1 is the new item's index; for example, the
		// third add of any kind records 2.
		mData.add(lineStat);
		TYPE_LINE_STAT_SET.add(mData.size() - 1);
		// Each add rebinds the whole list, so adding many rows triggers one full refresh per row.
		notifyDataSetChanged();
	}

	public void addCircleStat(MatchCircleStat circleStat) {
		mData.add(circleStat);
		TYPE_CIRCLE_STAT_SET.add(mData.size() - 1);
		notifyDataSetChanged();
	}

	public void addCards(CardStats statObject) {
		mData.add(statObject);
		TYPE_CARDS_SET.add(mData.size() - 1);
		notifyDataSetChanged();
	}

	public void addEmptySection() {
		// The Boolean false is only a placeholder so positions line up; it is never read, since
		// empty rows are never bound to data.
		mData.add(false);
		TYPE_EMPTY_SET.add(mData.size() - 1);
		notifyDataSetChanged();
	}

	public void addSponsor(SponsorLocation sponsorLocation){
		mData.add(sponsorLocation);
		TYPE_SPONSOR_SET.add(mData.size() - 1);
		notifyDataSetChanged();;
	}
	// endregion

	// region Create view holder
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
		// Inflating with the parent but attachToRoot false gives the row the parent's layout
		// params while leaving attachment to RecyclerView.
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View           view = null;
		switch (type) {
			case TYPE_LINE_STAT:
				view = inflater.inflate(R.layout.match_stat_line, viewGroup, false);
				return new LineStatViewHolder(view);
			case TYPE_CIRCLE_STAT:
				view = inflater.inflate(R.layout.match_stat_circle, viewGroup, false);
				return new CircleStatViewHolder(view);
			case TYPE_CARDS:
				view = inflater.inflate(R.layout.match_stat_cards, viewGroup, false);
				return new CardsViewHolder(view);
			case TYPE_EMPTY:
				view = inflater.inflate(R.layout.match_stat_empty, viewGroup, false);
				return new EmptyViewHolder(view);
			case TYPE_SPONSOR:
				view = inflater.inflate(R.layout.match_stat_sponsor, viewGroup, false);
				return new SponsorViewHolder(view);
		}
		return null;
	}
	// endregion

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Switching on the holder's own type keeps each cast consistent with the holder class that
		// onCreateViewHolder built for that type.
		switch (holder.getItemViewType()) {
			case TYPE_LINE_STAT:
				LineStatViewHolder lineStatViewHolder = (LineStatViewHolder) holder;
				lineStatViewHolder.bind((MatchLineStat) mData.get(position));
				break;
			case TYPE_CIRCLE_STAT:
				CircleStatViewHolder circleStatViewHolder = (CircleStatViewHolder) holder;
				circleStatViewHolder.bind((MatchCircleStat) mData.get(position));
				break;
			case TYPE_CARDS:
				CardsViewHolder cardsViewHolder = (CardsViewHolder) holder;
				cardsViewHolder.bind((CardStats) mData.get(position));
				break;
			case TYPE_EMPTY:
				// Empty rows show only their static layout, so there is nothing to bind.
				EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
				break;
			case TYPE_SPONSOR:
				SponsorViewHolder sponsorViewHolder = (SponsorViewHolder) holder;
				sponsorViewHolder.bind((SponsorLocation) mData.get(position));
				break;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The sets are checked in a fixed order, but since each index sits in only one set, the
		// order does not change the result.
		if (TYPE_LINE_STAT_SET.contains(position)) {
			// this is a line stat
			return TYPE_LINE_STAT;
		} else if (TYPE_CIRCLE_STAT_SET.contains(position)) {
			// this is a circle stat
			return TYPE_CIRCLE_STAT;
		} else if (TYPE_CARDS_SET.contains(position)) {
			// this is a set of cards
			return TYPE_CARDS;
		} else if (TYPE_EMPTY_SET.contains(position)) {
			// this is an empty section
			return TYPE_EMPTY;
		} else if (TYPE_SPONSOR_SET.contains(position)) {
			// this is a sponsor section
			return TYPE_SPONSOR;
		}
		return -1;
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	// region ViewHolders
	public class LineStatViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Views of match_stat_line, looked up once per holder so bind only sets values.
		 */
		AppCompatTextView label;
		AppCompatTextView homeStat;
		AppCompatTextView awayStat;
		ProgressBar       progress;

		public LineStatViewHolder(@NonNull View itemView) {
			super(itemView);
			label = itemView.findViewById(R.id.match_stat_line_label);
			homeStat = itemView.findViewById(R.id.match_stat_line_home);
			awayStat = itemView.findViewById(R.id.match_stat_line_away);
			progress = itemView.findViewById(R.id.match_stat_line_progress);

		}

		/**
		 * Shows the home and away values either as shares of their sum or as raw whole numbers,
		 * then fills the bar with one side's share.
		 */
		public void bind(MatchLineStat lineStat) {
			label.setText(lineStat.getLabel());
			double total = (lineStat.getHomeStat() + lineStat.getAwayStat());
			DecimalFormat decimalFormat = new DecimalFormat("#");
			// The home share is rounded to a whole percent and the away share is derived from the
			// same fraction; with home 3 and away 1 the total is 4, giving 75 and 25.
			String        homeStat      = decimalFormat.format(Math.round(lineStat.getHomeStat() / total * 100));
			String        awayStat      = decimalFormat.format(Math.round(100 - lineStat.getHomeStat() / total * 100));
			if (lineStat.isPercent()) {
				this.homeStat.setText(mContext.getString(R.string.value_percentage, homeStat));
				this.awayStat.setText(mContext.getString(R.string.value_percentage, awayStat));
			} else {
				// Casting to int truncates any fraction, so 2.9 shows as 2.
				this.homeStat.setText(String.valueOf((int) lineStat.getHomeStat()));
				this.awayStat.setText(String.valueOf((int) lineStat.getAwayStat()));
			}
			// Fallback colour kept if the theme lookup below fails.
			int color = ContextCompat.getColor(mContext, R.color.match_stat_progress);
			try {
				TypedValue typedValue = new TypedValue();
				Resources.Theme theme = mContext.getTheme();
				// Resolves the theme's stat_progress attribute; if it cannot be resolved to a
				// colour resource, getColor throws Resources.NotFoundException and the fallback
				// colour stays.
				theme.resolveAttribute(R.attr.stat_progress, typedValue, true);
				color = ContextCompat.getColor(mContext, typedValue.resourceId);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			progress.setProgressTintList(ColorStateList.valueOf(color));
			// For an away team the bar is turned 180 degrees so it fills from the other end and
			// shows the away share; with home 3 and away 1 an away view fills 25 and a home view
			// 75.
			if (!isHome) {
				progress.setRotation(180.0f);
				progress.setProgress((int) (100 - lineStat.getHomeStat() / total * 100));
			} else {
				// The int cast truncates while the label rounds, so with a 62.5 home share the
				// label reads 63 but the bar fills 62.
				progress.setProgress((int) (lineStat.getHomeStat() / total * 100));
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

		public CircleStatViewHolder(@NonNull View itemView) {
			super(itemView);
			homePercent = itemView.findViewById(R.id.match_stat_home_percent);
			homeLabel = itemView.findViewById(R.id.match_stat_home_label);
			homeValue = itemView.findViewById(R.id.match_stat_home_values);
			homeProgress = itemView.findViewById(R.id.match_stat_home_progress);
			awayPercent = itemView.findViewById(R.id.match_stat_away_percent);
			awayLabel = itemView.findViewById(R.id.match_stat_away_label);
			awayValue = itemView.findViewById(R.id.match_stat_away_values);
			awayProgress = itemView.findViewById(R.id.match_stat_away_progress);
		}

		/**
		 * Each side's percentage is success over attempts times 100, or 0 when there are no
		 * attempts. For 2 of 3 the label rounds 66.67 to 67 while the ring's int cast fills 66 of
		 * 100.
		 */
		public void bind(MatchCircleStat circleStat) {
			double         homePercentage = circleStat.getHomeStatAttempts() > 0
					? circleStat.getHomeStatSuccess() / circleStat.getHomeStatAttempts() * 100 : 0;
			DecimalFormat  decimalFormat  = new DecimalFormat("#");
			homePercent.setText(mContext.getString(R.string.value_percentage, decimalFormat.format(homePercentage)));
			homeLabel.setText(circleStat.getLabel());
			// Success and attempts are cast to int before being formatted into the
			// value_slash_value string.
			homeValue.setText(mContext.getString(R.string.value_slash_value, (int) circleStat.getHomeStatSuccess(), (int) circleStat.getHomeStatAttempts()));
			homeProgress.setProgress((int) (homePercentage));
			homeProgress.setMax(100);
			double awayPercentage = circleStat.getAwayStatAttempts() > 0
					? circleStat.getAwayStatSuccess() / circleStat.getAwayStatAttempts() * 100 : 0;
			awayPercent.setText(mContext.getString(R.string.value_percentage, decimalFormat.format(awayPercentage)));
			awayLabel.setText(circleStat.getLabel());
			awayValue.setText(mContext.getString(R.string.value_slash_value, (int) circleStat.getAwayStatSuccess(), (int) circleStat.getAwayStatAttempts()));
			awayProgress.setProgress((int) (awayPercentage));
			awayProgress.setMax(100);
			// Same theme lookup and fallback as in LineStatViewHolder.bind.
			int color = ContextCompat.getColor(mContext, R.color.match_stat_progress);
			try {
				TypedValue typedValue = new TypedValue();
				Resources.Theme theme = mContext.getTheme();
				theme.resolveAttribute(R.attr.stat_progress, typedValue, true);
				color = ContextCompat.getColor(mContext, typedValue.resourceId);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			// The screen's own team gets the theme colour on the plain background and the other
			// side gets the opponent colours; isHome decides which ring is which.
			if (isHome) {
				homeProgress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_background));
				homeProgress.setFinishedStrokeColor(color);
				awayProgress.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_opponent));
				awayProgress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_background_opponent));
			} else {
				homeProgress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_background_opponent));
				homeProgress.setFinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_opponent));
				awayProgress.setFinishedStrokeColor(color);
				awayProgress.setUnfinishedStrokeColor(ContextCompat.getColor(mContext, R.color.match_stat_progress_background));
			}
		}
	}

	public class CardsViewHolder extends RecyclerView.ViewHolder {
		AppCompatTextView homeYellows;
		AppCompatTextView homeReds;
		AppCompatTextView awayYellows;
		AppCompatTextView awayReds;

		public CardsViewHolder(@NonNull View itemView) {
			super(itemView);
			homeYellows = itemView.findViewById(R.id.match_stat_home_yellows);
			homeReds = itemView.findViewById(R.id.match_stat_home_reds);
			awayYellows = itemView.findViewById(R.id.match_stat_away_yellows);
			awayReds = itemView.findViewById(R.id.match_stat_away_reds);

		}

		/**
		 * Each of the four counters is styled on its own by setCard.
		 */
		public void bind(CardStats cardStats) {
			setCard(homeYellows, cardStats.getHomeYellows(), "Yellow");
			setCard(homeReds, cardStats.getHomeReds(), "Red");
			setCard(awayYellows, cardStats.getAwayYellows(), "Yellow");
			setCard(awayReds, cardStats.getAwayReds(), "Red");
		}

		/**
		 * A zero count gets the grey card and label colour whatever the colour argument. A
		 * non-zero count is styled by exact match on "Yellow" or "Red", and any other string
		 * leaves the view's current background and text colour in place.
		 */
		private void setCard(AppCompatTextView cardElement, int number, String color) {

			// The count is always shown as text, including zero.
			cardElement.setText(String.valueOf(number));
			if (number == 0) {
				cardElement.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.background_grey_card));
				cardElement.setTextColor(ContextCompat.getColor(mContext, R.color.match_stat_label_color));
			} else {
				if (color.equals("Yellow")) {
					cardElement.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.background_yellow_card));
					cardElement.setTextColor(ContextCompat.getColor(mContext, R.color.match_stat_label_card_text_color));
				} else if (color.equals("Red")) {
					cardElement.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.background_red_card));
					cardElement.setTextColor(ContextCompat.getColor(mContext, R.color.match_stat_label_color_red));
				}
			}
		}
	}

	/**
	 * Holds no views; the inflated match_stat_empty layout is shown as is.
	 */
	public class EmptyViewHolder extends RecyclerView.ViewHolder {
		public EmptyViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}

	public class SponsorViewHolder extends RecyclerView.ViewHolder {
		LinearLayout sponsorContainer;

		AppCompatTextView sponsorSupportingText;
		AppCompatImageView sponsorLogo;

		public SponsorViewHolder(@NonNull View itemView) {
			super(itemView);
			sponsorContainer = itemView.findViewById(R.id.sponsor_container);
			sponsorSupportingText = itemView.findViewById(R.id.sponsor_supporting_text);
			sponsorLogo = itemView.findViewById(R.id.sponsor_logo);
		}

		public void bind(SponsorLocation sponsorLocation) {
			// Only the first sponsor is shown, and only when the location is active (1) and that
			// sponsor exists. Otherwise the container is hidden.
			if(sponsorLocation != null && sponsorLocation.getActive() == 1 && sponsorLocation.getSponsors() != null && sponsorLocation.getSponsors().size() > 0 && sponsorLocation.getSponsors().get(0) != null) {
				sponsorContainer.setVisibility(View.VISIBLE);
				// A null supporting text or image key clears the previous text or image.
				if (sponsorLocation.getSponsors().get(0).getSupportingText() != null) {
					sponsorSupportingText.setText(sponsorLocation.getSponsors().get(0).getSupportingText());
				} else {
					sponsorSupportingText.setText(null);
				}
				// The logo URL is GcApiUrlsJvm.IMAGE_HANDLER_URL with the image key appended, and
				// fitCenter scales the image to fit inside the logo view while keeping its aspect
				// ratio.
				if (sponsorLocation.getSponsors().get(0).getImageKey() != null) {

					//Load image into view
				Glide.with(mContext)
						.load(GcApiUrlsJvm.IMAGE_HANDLER_URL + sponsorLocation.getSponsors().get(0).getImageKey())
						.fitCenter()
						.into(sponsorLogo);
				} else {
					sponsorLogo.setImageDrawable(null);
				}
				if (sponsorLocation.getSponsors().get(0).getLink() != null){
					sponsorLogo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
				}
			} else {
				// GONE also frees the container's space in the layout, and because holders are
				// recycled it hides any sponsor a previous bind showed.
				sponsorContainer.setVisibility(View.GONE);
			}
		}
	}
	// endregion

}
