/*
 * Declares the data-binding view of the videos2_player_browse_fragment_lfc layout: five typed
 * views, one of them a nested header binding, plus a single bindable PlayerNew variable. Its
 * static inflate and bind overloads all end in ViewDataBinding helpers, and the non-deprecated
 * ones pass DataBindingUtil's default component. Writing the player is left to a subclass through
 * setPlayer, while getPlayer reads the protected field that subclass fills.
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

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.models.PlayerNew;

public abstract class Videos2PlayerBrowseFragmentLfcBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView miniCategoryHeader;

  @NonNull
  public final LinearLayoutCompat searchContainer;

  /**
   * This field is the binding of an included header layout rather than a view, so its own views
   * and lifecycle are reached through it.
   */
  @NonNull
  public final Videos2BrowseTextCollapsingHeaderBinding textLayout;

  @NonNull
  public final AppCompatImageView tvLogo;

  /**
   * mPlayer is null until a subclass's setPlayer stores a value; getPlayer returns it as is.
   */
  @Bindable
  protected PlayerNew mPlayer;

  /**
   * _localFieldCount tells ViewDataBinding how many observed local fields a subclass will track;
   * the constructor stores the five views unchanged.
   */
  protected Videos2PlayerBrowseFragmentLfcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backButton, AppCompatTextView miniCategoryHeader,
      LinearLayoutCompat searchContainer, Videos2BrowseTextCollapsingHeaderBinding textLayout,
      AppCompatImageView tvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.miniCategoryHeader = miniCategoryHeader;
    this.searchContainer = searchContainer;
    this.textLayout = textLayout;
    this.tvLogo = tvLogo;
  }

  public abstract void setPlayer(@Nullable PlayerNew player);

  @Nullable
  public PlayerNew getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static Videos2PlayerBrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload matches the deprecated four-argument one, with the default component filled in
    // from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2PlayerBrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given root and returns the binding created for
    // it; attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<Videos2PlayerBrowseFragmentLfcBinding>inflateInternal(inflater, R.layout.videos2_player_browse_fragment_lfc, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2PlayerBrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2PlayerBrowseFragmentLfcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached.
    return ViewDataBinding.<Videos2PlayerBrowseFragmentLfcBinding>inflateInternal(inflater, R.layout.videos2_player_browse_fragment_lfc, null, false, component);
  }

  public static Videos2PlayerBrowseFragmentLfcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2PlayerBrowseFragmentLfcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind(component, view, layoutId) looks up the binding for the view by
    // this layout id, and the cast narrows its result to this type.
    return (Videos2PlayerBrowseFragmentLfcBinding)bind(component, view, R.layout.videos2_player_browse_fragment_lfc);
  }
}
