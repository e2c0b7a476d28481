/*
 * Declares the public view fields and entry points for the small match card layout. Its inflate
 * and bind methods go through ViewDataBinding using the content_widget_match_item_small layout id.
 * Only setFixture is left to subclasses, and getFixture returns the stored mFixture.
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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

/**
 * Subclasses fill the view fields through the constructor and turn a Fixture into view state.
 */
public abstract class ContentWidgetMatchItemSmallBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView awayCrest;

  @NonNull
  public final AppCompatTextView awayScore;

  @NonNull
  public final AppCompatTextView awayTeam;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView competition;

  @NonNull
  public final AppCompatTextView date;

  /**
   * Header is mapped by id for direct access; the subclass shown binds nothing to it.
   */
  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final AppCompatTextView homeAway;

  @NonNull
  public final MaterialCardView homeAwayContainer;

  @NonNull
  public final AppCompatImageView homeCrest;

  @NonNull
  public final AppCompatTextView homeScore;

  @NonNull
  public final AppCompatTextView homeTeam;

  @NonNull
  public final AppCompatTextView kickOff;

  @Bindable
  protected Fixture mFixture;

  /**
   * Fields are final and set once here, so a binding always points at the views of the root it was
   * built from.
   */
  protected ContentWidgetMatchItemSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView awayCrest, AppCompatTextView awayScore,
      AppCompatTextView awayTeam, MaterialCardView card, AppCompatTextView competition,
      AppCompatTextView date, LinearLayoutCompat header, AppCompatTextView homeAway,
      MaterialCardView homeAwayContainer, AppCompatImageView homeCrest, AppCompatTextView homeScore,
      AppCompatTextView homeTeam, AppCompatTextView kickOff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayCrest = awayCrest;
    this.awayScore = awayScore;
    this.awayTeam = awayTeam;
    this.card = card;
    this.competition = competition;
    this.date = date;
    this.header = header;
    this.homeAway = homeAway;
    this.homeAwayContainer = homeAwayContainer;
    this.homeCrest = homeCrest;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.kickOff = kickOff;
  }

  /**
   * The subclass stores the value and schedules the rebind.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static ContentWidgetMatchItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, with no parent and not attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetMatchItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the returned root has no layout params from a
    // parent.
    return (ContentWidgetMatchItemSmallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_widget_match_item_small, null, false, bindingComponent);
  }

  @NonNull
  public static ContentWidgetMatchItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetMatchItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ContentWidgetMatchItemSmallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_widget_match_item_small, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ContentWidgetMatchItemSmallBinding bind(@NonNull View view) {
    // Wraps an already inflated view that uses this layout, rather than inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentWidgetMatchItemSmallBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is passed so the view is checked against this layout before a binding is made.
    return (ContentWidgetMatchItemSmallBinding)bind(bindingComponent, view, R.layout.content_widget_match_item_small);
  }
}
