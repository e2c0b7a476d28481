/*
 * Holds typed references to the views of the videos2_browse_match_collapsing_header layout and one
 * bindable Fixture. These include a CoordinatorLayout root, an AppBarLayout, a
 * CollapsingToolbarLayout, a SwipeRefreshLayout and a RecyclerView. The inflate overloads all
 * reach inflateInternal with that layout, and the bind overloads reach ViewDataBinding.bind,
 * returning a concrete subclass that passes the located views into the protected constructor. The
 * fixture is read back through getFixture and written by the subclass's setFixture, which must
 * also schedule the views' update.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.match_centre.Fixture;

public abstract class Videos2BrowseMatchCollapsingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView competitionLogo;

  @NonNull
  public final AppCompatTextView competitionName;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final AppBarLayout matchAppBarLayout;

  @NonNull
  public final ImageView matchCentreBackground;

  @NonNull
  public final CoordinatorLayout matchLayout;

  @NonNull
  public final RecyclerView matchRecycler;

  @NonNull
  public final SwipeRefreshLayout matchSwipeRefresh;

  @NonNull
  public final LinearLayoutCompat scoreLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapse2;

  /**
   * Last value given to setFixture; it is null until then, and getFixture returns it unchanged.
   */
  @Bindable
  protected Fixture mFixture;

  /**
   * The parameter order fixes which array slot a subclass must pass for each field; the local
   * field count goes to ViewDataBinding unchanged.
   */
  protected Videos2BrowseMatchCollapsingHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView competitionLogo, AppCompatTextView competitionName,
      AppCompatTextView date, View divider, AppBarLayout matchAppBarLayout,
      ImageView matchCentreBackground, CoordinatorLayout matchLayout, RecyclerView matchRecycler,
      SwipeRefreshLayout matchSwipeRefresh, LinearLayoutCompat scoreLayout,
      CollapsingToolbarLayout toolbarCollapse2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.competitionLogo = competitionLogo;
    this.competitionName = competitionName;
    this.date = date;
    this.divider = divider;
    this.matchAppBarLayout = matchAppBarLayout;
    this.matchCentreBackground = matchCentreBackground;
    this.matchLayout = matchLayout;
    this.matchRecycler = matchRecycler;
    this.matchSwipeRefresh = matchSwipeRefresh;
    this.scoreLayout = scoreLayout;
    this.toolbarCollapse2 = toolbarCollapse2;
  }

  public abstract void setFixture(@Nullable Fixture fixture);

  @Nullable
  public Fixture getFixture() {
    return mFixture;
  }

  @NonNull
  public static Videos2BrowseMatchCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, with DataBindingUtil.getDefaultComponent() as the
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseMatchCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with it false, root only
    // supplies layout parameters.
    return ViewDataBinding.<Videos2BrowseMatchCollapsingHeaderBinding>inflateInternal(inflater, R.layout.videos2_browse_match_collapsing_header, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2BrowseMatchCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload, so the returned root view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseMatchCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<Videos2BrowseMatchCollapsingHeaderBinding>inflateInternal(inflater, R.layout.videos2_browse_match_collapsing_header, null, false, component);
  }

  public static Videos2BrowseMatchCollapsingHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2BrowseMatchCollapsingHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from videos2_browse_match_collapsing_header; the
    // layout id lets ViewDataBinding pick the binding for that layout.
    return (Videos2BrowseMatchCollapsingHeaderBinding)bind(component, view, R.layout.videos2_browse_match_collapsing_header);
  }
}
