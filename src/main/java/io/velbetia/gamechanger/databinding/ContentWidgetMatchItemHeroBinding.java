/*
 * Declares the typed view fields of the hero match card layout together with a bindable Fixture.
 * Putting a fixture's data into those views is left to concrete subclasses through setFixture. The
 * static inflate and bind methods work through ViewDataBinding, which inflates or binds
 * content_widget_match_item_hero and returns the binding created for that layout, cast to this
 * type. Overloads without a component argument use DataBindingUtil's default component; the
 * overloads that take one are deprecated. The constructor only stores the views it is given and
 * does not read or change any of them.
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

public abstract class ContentWidgetMatchItemHeroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView awayCrest;

  @NonNull
  public final AppCompatTextView awayScore;

  @NonNull
  public final AppCompatTextView awayTeam;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final MaterialButton buttonBuyTickets;

  @NonNull
  public final MaterialButton buttonCustom;

  @NonNull
  public final MaterialButton buttonMatchCentre;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final MatchCountDownView countdown;

  @NonNull
  public final AppCompatImageView crest;

  @NonNull
  public final AppCompatImageView customImage;

  @NonNull
  public final AppCompatTextView date;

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
  public final LinearLayoutCompat preMatchContainer;

  @NonNull
  public final LinearLayoutCompat resultContainer;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView venue;

  @Bindable
  protected Fixture mFixture;

  protected ContentWidgetMatchItemHeroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView awayCrest, AppCompatTextView awayScore,
      AppCompatTextView awayTeam, AppCompatImageView background, MaterialButton buttonBuyTickets,
      MaterialButton buttonCustom, MaterialButton buttonMatchCentre, MaterialCardView card,
      LinearLayoutCompat container, MatchCountDownView countdown, AppCompatImageView crest,
      AppCompatImageView customImage, AppCompatTextView date, AppCompatImageView homeCrest,
      AppCompatTextView homeScore, AppCompatTextView homeTeam, AppCompatTextView kickOff,
      AppCompatTextView matchMinutes, LinearLayoutCompat preMatchContainer,
      LinearLayoutCompat resultContainer, AppCompatTextView status, AppCompatTextView venue) {
    // _localFieldCount is passed on unchanged; it is the number of observable fields the base
    // class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.awayCrest = awayCrest;
    this.awayScore = awayScore;
    this.awayTeam = awayTeam;
    this.background = background;
    this.buttonBuyTickets = buttonBuyTickets;
    this.buttonCustom = buttonCustom;
    this.buttonMatchCentre = buttonMatchCentre;
    this.card = card;
    this.container = container;
    this.countdown = countdown;
    this.crest = crest;
    this.customImage = customImage;
    this.date = date;
    this.homeCrest = homeCrest;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.kickOff = kickOff;
    this.matchMinutes = matchMinutes;
    this.preMatchContainer = preMatchContainer;
    this.resultContainer = resultContainer;
    this.status = status;
    this.venue = venue;
  }

  /**
   * Each concrete subclass decides how a fixture, or null, is stored in mFixture and shown in the
   * views.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    // Returns whatever mFixture holds, so it gives null before any fixture is set.
    return mFixture;
  }

  @NonNull
  public static ContentWidgetMatchItemHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetMatchItemHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and binds it; with attachToRoot true the
    // inflated view is also added to root.
    return ViewDataBinding.<ContentWidgetMatchItemHeroBinding>inflateInternal(inflater, R.layout.content_widget_match_item_hero, root, attachToRoot, component);
  }

  @NonNull
  public static ContentWidgetMatchItemHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetMatchItemHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view gets no layout params from a parent and is not
    // attached.
    return ViewDataBinding.<ContentWidgetMatchItemHeroBinding>inflateInternal(inflater, R.layout.content_widget_match_item_hero, null, false, component);
  }

  public static ContentWidgetMatchItemHeroBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentWidgetMatchItemHeroBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the base class for the binding of this layout id on the given view, then casts the
    // result to this type.
    return (ContentWidgetMatchItemHeroBinding)bind(component, view, R.layout.content_widget_match_item_hero);
  }
}
