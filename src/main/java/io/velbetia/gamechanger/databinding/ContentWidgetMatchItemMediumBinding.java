/*
 * Declares the view references and two bindable variables, inCarousel and fixture, for the medium
 * match-item layout. A concrete subclass supplies the views through the constructor and implements
 * both setters. The static inflate and bind methods create or attach a binding for
 * R.layout.content_widget_match_item_medium and return it under this type. The getters return the
 * last stored variable values, which may be null.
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

public abstract class ContentWidgetMatchItemMediumBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView awayCrest;

  @NonNull
  public final AppCompatTextView awayScore;

  @NonNull
  public final AppCompatTextView awayTeam;

  @NonNull
  public final MaterialButton buttonBuyTickets;

  @NonNull
  public final MaterialButton buttonCustom;

  @NonNull
  public final MaterialButton buttonMatchCentre;

  @NonNull
  public final MaterialButton buttonMatchReport;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView compLogo;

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
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView venue;

  /**
   * A boxed Boolean, so it may be null as well as true or false; the getter returns it as stored.
   */
  @Bindable
  protected Boolean mInCarousel;

  /**
   * The fixture last set through setFixture, or null before one is set.
   */
  @Bindable
  protected Fixture mFixture;

  /**
   * Receives views that a subclass has already located in the inflated layout and stores them in
   * the public fields. _localFieldCount tells the base class how many observable fields the
   * subclass tracks.
   */
  protected ContentWidgetMatchItemMediumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView awayCrest, AppCompatTextView awayScore,
      AppCompatTextView awayTeam, MaterialButton buttonBuyTickets, MaterialButton buttonCustom,
      MaterialButton buttonMatchCentre, MaterialButton buttonMatchReport, MaterialCardView card,
      AppCompatImageView compLogo, AppCompatTextView date, LinearLayoutCompat header,
      AppCompatTextView homeAway, AppCompatImageView homeCrest, AppCompatTextView homeScore,
      AppCompatTextView homeTeam, AppCompatTextView kickOff, AppCompatTextView matchMinutes,
      AppCompatImageView oppCrest, AppCompatTextView status, AppCompatTextView venue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayCrest = awayCrest;
    this.awayScore = awayScore;
    this.awayTeam = awayTeam;
    this.buttonBuyTickets = buttonBuyTickets;
    this.buttonCustom = buttonCustom;
    this.buttonMatchCentre = buttonMatchCentre;
    this.buttonMatchReport = buttonMatchReport;
    this.card = card;
    this.compLogo = compLogo;
    this.date = date;
    this.header = header;
    this.homeAway = homeAway;
    this.homeCrest = homeCrest;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.kickOff = kickOff;
    this.matchMinutes = matchMinutes;
    this.oppCrest = oppCrest;
    this.status = status;
    this.venue = venue;
  }

  /**
   * Implementations store the value and schedule a rebind so views depending on it refresh.
   */
  public abstract void setInCarousel(@Nullable Boolean inCarousel);

  @Nullable
  public Boolean getInCarousel() {
    return mInCarousel;
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  /**
   * Uses the app-wide default binding component. With attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ContentWidgetMatchItemMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout through the base class and returns the binding for its root view.
   */
  @NonNull
  @Deprecated
  public static ContentWidgetMatchItemMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentWidgetMatchItemMediumBinding>inflateInternal(inflater, R.layout.content_widget_match_item_medium, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and receives no layout parameters from a
   * parent.
   */
  @NonNull
  public static ContentWidgetMatchItemMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetMatchItemMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentWidgetMatchItemMediumBinding>inflateInternal(inflater, R.layout.content_widget_match_item_medium, null, false, component);
  }

  /**
   * Wraps an already-inflated view, which must be the root of this layout, using the default
   * component.
   */
  public static ContentWidgetMatchItemMediumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWidgetMatchItemMediumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base-class result to this type, because the layout ID fixes which binding is
    // created.
    return (ContentWidgetMatchItemMediumBinding)bind(component, view, R.layout.content_widget_match_item_medium);
  }
}
