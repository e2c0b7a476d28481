/*
 * Declares the typed fields of the playlist screen's data-binding layout, including the binding of
 * the included playlist header, and the static factories that create it. Every factory goes
 * through ViewDataBinding, which builds the concrete binding for this layout. The overloads
 * without a component pass DataBindingUtil's default component. The deprecated overloads are
 * needed only to supply a specific component.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.databinding.Videos2BrowsePlaylistHeaderBinding;

/**
 * Playlist screen: toolbar with logo over the included collapsing playlist header.
 */
public abstract class Videos2PlaylistFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  /**
   * A binding of its own for the included header, not a view; its views are reached through it.
   */
  @NonNull
  public final Videos2BrowsePlaylistHeaderBinding headerLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final AppCompatTextView miniCategoryHeader;

  @NonNull
  public final AppCompatImageView tvLogo;

  /**
   * The subclass finds the views and passes them in; _bindingComponent and _localFieldCount go
   * straight to ViewDataBinding.
   */
  protected Videos2PlaylistFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backButton, Videos2BrowsePlaylistHeaderBinding headerLayout, ProgressBar loadingIndicator, AppCompatTextView miniCategoryHeader, AppCompatImageView tvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.loadingIndicator = loadingIndicator;
    this.miniCategoryHeader = miniCategoryHeader;
    this.tvLogo = tvLogo;
  }

  @NonNull
  public static Videos2PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to it. The binding is returned either way.
    return ViewDataBinding.<Videos2PlaylistFragmentBinding>inflateInternal(inflater, R.layout.videos2_playlist_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller adds
    // it to a container.
    return ViewDataBinding.<Videos2PlaylistFragmentBinding>inflateInternal(inflater, R.layout.videos2_playlist_fragment, null, false, component);
  }

  public static Videos2PlaylistFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2PlaylistFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates with this layout's id; the cast assumes view was inflated from
    // videos2_playlist_fragment.
    return (Videos2PlaylistFragmentBinding)bind(component, view, R.layout.videos2_playlist_fragment);
  }
}
