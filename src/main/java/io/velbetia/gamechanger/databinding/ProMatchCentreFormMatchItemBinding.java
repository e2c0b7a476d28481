/*
 * Exposes the views of one match row as typed fields: both crests, both scores, both team labels,
 * a minutes text and a status text. It also holds the Fixture that row displays. Instances come
 * from the static inflate or bind methods, each tied to R.layout.pro_match_centre_form_match_item.
 * The abstract setFixture is where the subclass stores the fixture and schedules the rebind that
 * fills these views. getFixture only returns the last stored value.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public abstract class ProMatchCentreFormMatchItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView awayCrest;

  @NonNull
  public final AppCompatTextView awayScore;

  @NonNull
  public final AppCompatTextView awayTeam;

  @NonNull
  public final AppCompatImageView homeCrest;

  @NonNull
  public final AppCompatTextView homeScore;

  @NonNull
  public final AppCompatTextView homeTeam;

  @NonNull
  public final AppCompatTextView matchMinutes;

  @NonNull
  public final AppCompatTextView status;

  @Bindable
  protected Fixture mFixture;

  /**
   * Parameters come in alphabetical order of the field names, not layout order. The subclass must
   * pass its located views in exactly this sequence, or a view lands in the wrong field.
   */
  protected ProMatchCentreFormMatchItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView awayCrest, AppCompatTextView awayScore,
      AppCompatTextView awayTeam, AppCompatImageView homeCrest, AppCompatTextView homeScore,
      AppCompatTextView homeTeam, AppCompatTextView matchMinutes, AppCompatTextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayCrest = awayCrest;
    this.awayScore = awayScore;
    this.awayTeam = awayTeam;
    this.homeCrest = homeCrest;
    this.homeScore = homeScore;
    this.homeTeam = homeTeam;
    this.matchMinutes = matchMinutes;
    this.status = status;
  }

  /**
   * The subclass implementation marks the row dirty and requests a rebind, so every text, colour
   * and crest is recomputed from the new fixture.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static ProMatchCentreFormMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreFormMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the row is added to root only when attachToRoot is true.
    return ViewDataBinding.<ProMatchCentreFormMatchItemBinding>inflateInternal(inflater, R.layout.pro_match_centre_form_match_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProMatchCentreFormMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMatchCentreFormMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the row, for example as a RecyclerView
    // item view.
    return ViewDataBinding.<ProMatchCentreFormMatchItemBinding>inflateInternal(inflater, R.layout.pro_match_centre_form_match_item, null, false, component);
  }

  public static ProMatchCentreFormMatchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMatchCentreFormMatchItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a row view already inflated from this layout instead of inflating a new one.
    return (ProMatchCentreFormMatchItemBinding)bind(component, view, R.layout.pro_match_centre_form_match_item);
  }
}
