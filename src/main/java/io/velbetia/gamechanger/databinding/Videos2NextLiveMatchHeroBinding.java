/*
 * Declares the data-binding class for the next-live-match hero layout: typed fields for its
 * eighteen views plus a bindable Fixture variable. The inflate and bind helpers delegate to
 * ViewDataBinding's static inflateInternal and bind with this layout's resource ID. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent(). setFixture is
 * abstract, so an implementing subclass decides how a fixture reaches the views.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public abstract class Videos2NextLiveMatchHeroBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView competitionLogo;

  @NonNull
  public final AppCompatTextView competitionName;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayoutCompat listenButton;

  @NonNull
  public final AppCompatTextView listenButtonText;

  @NonNull
  public final AppCompatTextView liveTag;

  @NonNull
  public final LinearLayoutCompat matchContainer;

  @NonNull
  public final RelativeLayout matchLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayoutCompat relatedVids;

  @NonNull
  public final LinearLayoutCompat scoreLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayoutCompat watchButton;

  @NonNull
  public final AppCompatTextView watchButtonText;

  /**
   * Backing field for the fixture variable; this class never assigns it, so getFixture returns
   * null until a subclass stores a value.
   */
  @Bindable
  protected Fixture mFixture;

  /**
   * Protected: instances come from subclasses, which pass the binding component, root and local
   * field count straight to ViewDataBinding and supply every view already resolved.
   */
  protected Videos2NextLiveMatchHeroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView competitionLogo, AppCompatTextView competitionName,
      RelativeLayout container, AppCompatTextView date, View divider, AppCompatImageView gradient,
      AppCompatImageView image, LinearLayoutCompat listenButton,
      AppCompatTextView listenButtonText, AppCompatTextView liveTag,
      LinearLayoutCompat matchContainer, RelativeLayout matchLayout, RecyclerView recycler,
      LinearLayoutCompat relatedVids, LinearLayoutCompat scoreLayout, AppCompatTextView title,
      LinearLayoutCompat watchButton, AppCompatTextView watchButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionLogo = competitionLogo;
    this.competitionName = competitionName;
    this.container = container;
    this.date = date;
    this.divider = divider;
    this.gradient = gradient;
    this.image = image;
    this.listenButton = listenButton;
    this.listenButtonText = listenButtonText;
    this.liveTag = liveTag;
    this.matchContainer = matchContainer;
    this.matchLayout = matchLayout;
    this.recycler = recycler;
    this.relatedVids = relatedVids;
    this.scoreLayout = scoreLayout;
    this.title = title;
    this.watchButton = watchButton;
    this.watchButtonText = watchButtonText;
  }

  /**
   * Accepts null, per its annotation; what it updates is left to the implementing subclass.
   */
  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static Videos2NextLiveMatchHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one; the deprecated overload below takes
    // it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2NextLiveMatchHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.videos2_next_live_match_hero, using root and attachToRoot
    // as given, and returns the binding typed as this class.
    return ViewDataBinding.<Videos2NextLiveMatchHeroBinding>inflateInternal(inflater, R.layout.videos2_next_live_match_hero, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2NextLiveMatchHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2NextLiveMatchHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with no root and no attaching, so the inflated view gets no
    // layout parameters from any parent.
    return ViewDataBinding.<Videos2NextLiveMatchHeroBinding>inflateInternal(inflater, R.layout.videos2_next_live_match_hero, null, false, component);
  }

  public static Videos2NextLiveMatchHeroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2NextLiveMatchHeroBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding.bind which layout the view should come from, and the
    // result is cast to this class; unlike the view-binding classes, no @NonNull is declared on
    // it.
    return (Videos2NextLiveMatchHeroBinding)bind(component, view, R.layout.videos2_next_live_match_hero);
  }
}
