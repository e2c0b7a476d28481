/*
 * Declares the data-binding view of the playlist header layout, exposing an AppBarLayout, the
 * boxset title text, the playlist image and a RecyclerView as public fields. The class is
 * abstract. inflate and bind go through ViewDataBinding and DataBindingUtil with this layout id,
 * and they return the concrete binding that fills these fields through the protected constructor.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

/**
 * Collapsing playlist header: image, title and the playlist list.
 */
public abstract class Videos2BrowsePlaylistHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView boxsetTitle;

  @NonNull
  public final AppCompatImageView playlistImage;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The subclass must pass views in this parameter order, which differs from the order the views
   * are found in the layout.
   */
  protected Videos2BrowsePlaylistHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, AppCompatTextView boxsetTitle, AppCompatImageView playlistImage, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.boxsetTitle = boxsetTitle;
    this.playlistImage = playlistImage;
    this.recycler = recycler;
  }

  @NonNull
  public static Videos2BrowsePlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowsePlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Videos2BrowsePlaylistHeaderBinding>inflateInternal(inflater, R.layout.videos2_browse_playlist_header, root, attachToRoot, component);
  }

  @NonNull
  public static Videos2BrowsePlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Videos2BrowsePlaylistHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and carries no parent layout params.
    return ViewDataBinding.<Videos2BrowsePlaylistHeaderBinding>inflateInternal(inflater, R.layout.videos2_browse_playlist_header, null, false, component);
  }

  public static Videos2BrowsePlaylistHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Videos2BrowsePlaylistHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from videos2_browse_playlist_header. The cast relies on the
    // binding DataBindingUtil returns for that layout id.
    return (Videos2BrowsePlaylistHeaderBinding)bind(component, view, R.layout.videos2_browse_playlist_header);
  }
}
