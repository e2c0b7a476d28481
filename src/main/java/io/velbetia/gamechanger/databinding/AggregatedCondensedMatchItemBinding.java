/*
 * Declares the data binding type for aggregated_condensed_match_item: final references to the
 * card's views plus one bindable Fixture variable. The class is abstract. Its static inflate and
 * bind methods delegate to the library's inflateInternal and bind, which return the concrete
 * subclass mapped to this layout id. The prematch, live and full-time groups are declared as three
 * separate LinearLayouts, and the countdown as four separate text views. All of these exist
 * together in every instance.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

/**
 * Condensed match card of the latest feed. The view holder fills every view itself; the
 * fixture variable only keeps the bound item.
 */
public abstract class AggregatedCondensedMatchItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView awayScore;

  @NonNull
  public final AppCompatImageView awayTeamCrest;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatButton btnBuyTickets;

  @NonNull
  public final AppCompatButton btnViewMatchCentre;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final AppCompatTextView days;

  @NonNull
  public final LinearLayout fulltimeInfo;

  @NonNull
  public final AppCompatTextView homeScore;

  @NonNull
  public final AppCompatImageView homeTeamCrest;

  @NonNull
  public final AppCompatTextView hours;

  @NonNull
  public final AppCompatTextView kickoffTime;

  @NonNull
  public final LinearLayout liveInfo;

  @NonNull
  public final AppCompatTextView matchMinute;

  @NonNull
  public final AppCompatTextView matchStatus;

  @NonNull
  public final AppCompatTextView minutes;

  @NonNull
  public final LinearLayout prematchInfo;

  @NonNull
  public final CardView scoreContainer;

  @NonNull
  public final AppCompatTextView seconds;

  /**
   * Written only through the subclass's setFixture and read by getFixture; it stays null until a
   * fixture is set.
   */
  @Bindable
  protected Fixture mFixture;

  /**
   * Receives views that the subclass has already located; _localFieldCount sizes the library's
   * table of observed fields.
   */
  protected AggregatedCondensedMatchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView awayScore, AppCompatImageView awayTeamCrest, AppCompatImageView background, AppCompatButton btnBuyTickets, AppCompatButton btnViewMatchCentre, LinearLayout countdownContainer, AppCompatTextView days, LinearLayout fulltimeInfo, AppCompatTextView homeScore, AppCompatImageView homeTeamCrest, AppCompatTextView hours, AppCompatTextView kickoffTime, LinearLayout liveInfo, AppCompatTextView matchMinute, AppCompatTextView matchStatus, AppCompatTextView minutes, LinearLayout prematchInfo, CardView scoreContainer, AppCompatTextView seconds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayScore = awayScore;
    this.awayTeamCrest = awayTeamCrest;
    this.background = background;
    this.btnBuyTickets = btnBuyTickets;
    this.btnViewMatchCentre = btnViewMatchCentre;
    this.countdownContainer = countdownContainer;
    this.days = days;
    this.fulltimeInfo = fulltimeInfo;
    this.homeScore = homeScore;
    this.homeTeamCrest = homeTeamCrest;
    this.hours = hours;
    this.kickoffTime = kickoffTime;
    this.liveInfo = liveInfo;
    this.matchMinute = matchMinute;
    this.matchStatus = matchStatus;
    this.minutes = minutes;
    this.prematchInfo = prematchInfo;
    this.scoreContainer = scoreContainer;
    this.seconds = seconds;
  }

  /**
   * Implemented by the subclass; setVariable with the fixture's variable id also routes here.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  /**
   * Returns whatever was last set, including null.
   */
  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  /**
   * Uses the component installed through DataBindingUtil as the default, which is null unless the
   * app set one.
   */
  @NonNull
  public static AggregatedCondensedMatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes attachToRoot straight to the inflater, so with true the card is added to root as part
   * of inflation.
   */
  @NonNull
  @Deprecated
  public static AggregatedCondensedMatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AggregatedCondensedMatchItemBinding>inflateInternal(inflater, R.layout.aggregated_condensed_match_item, root, attachToRoot, component);
  }

  /**
   * No parent, so the root's XML layout parameters are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static AggregatedCondensedMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AggregatedCondensedMatchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AggregatedCondensedMatchItemBinding>inflateInternal(inflater, R.layout.aggregated_condensed_match_item, null, false, component);
  }

  /**
   * The view must have been inflated from this layout, since the binding class is chosen by the
   * layout id.
   */
  public static AggregatedCondensedMatchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AggregatedCondensedMatchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to a subclass of this type.
    return (AggregatedCondensedMatchItemBinding)bind(component, view, R.layout.aggregated_condensed_match_item);
  }
}
