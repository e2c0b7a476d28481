/*
 * Declares the typed handle for the videos2_browse_text_collapsing_header layout. It holds six
 * non-null view references captured once at construction, plus a bindable player variable whose
 * setter lives in the concrete subclass. Callers get an instance through one of the static inflate
 * or bind entry points, each of which hands this layout's resource id to the data-binding runtime.
 * The runtime then builds the concrete implementation, which passes the views it found back into
 * the protected constructor. The non-deprecated overloads fill in the process-wide default binding
 * component.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.PlayerNew;

/**
 * Collapsing player header of the player browse screen. The player variable keeps the shown
 * player.
 */
public abstract class Videos2BrowseTextCollapsingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout playerAppBarLayout;

  @NonNull
  public final AppCompatImageView playerImage;

  @NonNull
  public final LinearLayout playerInfo;

  @NonNull
  public final CoordinatorLayout playerLayout;

  @NonNull
  public final SwipeRefreshLayout playerSwipeRefresh;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the value last passed to setPlayer; it stays null until a player is set, and getPlayer
   * returns it unchanged.
   */
  @Bindable
  protected PlayerNew mPlayer;

  /**
   * Receives views already located by the concrete subclass; _localFieldCount is the number of
   * observed fields, passed straight to the base class, and the subclass shown passes 0.
   */
  protected Videos2BrowseTextCollapsingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout playerAppBarLayout, AppCompatImageView playerImage, LinearLayout playerInfo, CoordinatorLayout playerLayout, SwipeRefreshLayout playerSwipeRefresh, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerAppBarLayout = playerAppBarLayout;
    this.playerImage = playerImage;
    this.playerInfo = playerInfo;
    this.playerLayout = playerLayout;
    this.playerSwipeRefresh = playerSwipeRefresh;
    this.recycler = recycler;
  }

  /**
   * The concrete subclass decides what setting the value does; the one shown only stores it in
   * mPlayer.
   */
  public abstract void setPlayer(@Nullable PlayerNew player);

  @Nullable
  public PlayerNew getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static Videos2BrowseTextCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseTextCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates the layout and picks the binding class by layout id, so the generic
    // result type depends on that id mapping to this class.
    return ViewDataBinding.<Videos2BrowseTextCollapsingHeaderBinding>inflateInternal(inflater, R.layout.videos2_browse_text_collapsing_header, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2BrowseTextCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowseTextCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container and the caller must add the root itself.
    return ViewDataBinding.<Videos2BrowseTextCollapsingHeaderBinding>inflateInternal(inflater, R.layout.videos2_browse_text_collapsing_header, null, false, component);
  }

  public static Videos2BrowseTextCollapsingHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2BrowseTextCollapsingHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the base bind looks the binding up
    // by this layout id.
    return (Videos2BrowseTextCollapsingHeaderBinding)bind(component, view, R.layout.videos2_browse_text_collapsing_header);
  }
}
