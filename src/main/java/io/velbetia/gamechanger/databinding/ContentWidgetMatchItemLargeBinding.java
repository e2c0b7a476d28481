/*
 * Declares the views of the large match card layout as public fields, plus the fixture it shows.
 * How the fixture is applied is left to a subclass through the abstract setFixture. The static
 * inflate overloads inflate content_widget_match_item_large, and the bind overloads attach to a
 * view already inflated from it. The overloads without a component argument pass the default
 * binding component.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;
import io.velbetia.gamechanger.widgets.MatchCountDownView;

/**
 * Every view field is final and set once in the constructor, so a binding keeps the same views for
 * its whole lifetime.
 */
public abstract class ContentWidgetMatchItemLargeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView awayCrest;

  @NonNull
  public final AppCompatTextView awayScore;

  @NonNull
  public final AppCompatTextView awayTeam;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final MaterialButton buttonBuyTickets;

  @NonNull
  public final MaterialButton buttonCustom;

  @NonNull
  public final MaterialButton buttonMatchCentre;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView compLogo;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final MatchCountDownView countdown;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final AppCompatTextView homeAway;

  @NonNull
  public final AppCompatImageView homeCrest;

  @NonNull
  public final AppCompatTextView homeScore;

  @NonNull
  public final AppCompatTextView homeTeam;

  @NonNull
  public final AppCompatTextView kickOff;

  @NonNull
  public final AppCompatTextView matchMinutes;

  @NonNull
  public final AppCompatImageView oppCrest;

  @NonNull
  public final LinearLayoutCompat preMatchContainer;

  @NonNull
  public final LinearLayoutCompat resultContainer;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView venue;

  @Bindable
  protected Fixture mFixture;

  /**
   * Views arrive already cast, in field-name order, and each is stored once. _localFieldCount goes
   * to the parent as the number of observable fields it tracks.
   */
  protected ContentWidgetMatchItemLargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView awayCrest, AppCompatTextView awayScore,
      AppCompatTextView awayTeam, AppCompatImageView backgroundImage,
      MaterialButton buttonBuyTickets, MaterialButton buttonCustom,
      MaterialButton buttonMatchCentre, MaterialCardView card, AppCompatImageView compLogo,
      LinearLayoutCompat container, MatchCountDownView countdown, AppCompatTextView date,
      LinearLayoutCompat header, AppCompatTextView homeAway, AppCompatImageView homeCrest,
      AppCompatTextView homeScore, AppCompatTextView homeTeam, AppCompatTextView kickOff,
      AppCompatTextView matchMinutes, AppCompatImageView oppCrest,
      LinearLayoutCompat preMatchContainer, LinearLayoutCompat resultContainer,
      AppCompatTextView status, AppCompatTextView venue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayCrest = awayCrest;
    this.awayScore = awayScore;
    this.awayTeam = awayTeam;
    this.backgroundImage = backgroundImage;
    this.buttonBuyTickets = buttonBuyTickets;
    this.buttonCustom = buttonCustom;
    this.buttonMatchCentre = buttonMatchCentre;
    this.card = card;
    this.compLogo = compLogo;
    this.container = container;
    this.countdown = countdown;
    this.date = date;
    this.header = header;
    this.homeAway = homeAway;
    this.homeCrest = homeCrest;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.kickOff = kickOff;
    this.matchMinutes = matchMinutes;
    this.oppCrest = oppCrest;
    this.preMatchContainer = preMatchContainer;
    this.resultContainer = resultContainer;
    this.status = status;
    this.venue = venue;
  }

  /**
   * Abstract, so this class alone never applies a fixture to its views.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static ContentWidgetMatchItemLargeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentWidgetMatchItemLargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters. If attachToRoot is true, root also becomes the parent
    // of the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetMatchItemLargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is passed as a plain Object straight to inflateInternal, together with the
    // large match item layout id.
    return ViewDataBinding.<ContentWidgetMatchItemLargeBinding>inflateInternal(inflater, R.layout.content_widget_match_item_large, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContentWidgetMatchItemLargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above, but with no parent, so the view is neither attached nor given
    // parent layout parameters.
    return ViewDataBinding.<ContentWidgetMatchItemLargeBinding>inflateInternal(inflater, R.layout.content_widget_match_item_large, null, false, component);
  }

  public static ContentWidgetMatchItemLargeBinding bind(@NonNull View view) {
    // The view must come from the large match item layout, or the cast in the overload below
    // fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWidgetMatchItemLargeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind is asked for a binding of this specific layout id, and the result is cast to this
    // class.
    return (ContentWidgetMatchItemLargeBinding)bind(component, view, R.layout.content_widget_match_item_large);
  }
}
