/*
 * Provides data-binding access to the latest_header layout: a Toolbar, a RelativeLayout, account,
 * menu and inbox image buttons, and two crest image views. Like the other abstract ViewDataBinding
 * types, instances come only from the static inflate and bind methods. These default the binding
 * component and then hand off to the data binding library with the latest_header layout ID.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public abstract class LatestHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton latestInboxButton;

  @NonNull
  public final AppCompatImageButton latestToolbarAccount;

  /**
   * The two crest image views are kept as separate fields; nothing in this class chooses between
   * them.
   */
  @NonNull
  public final AppCompatImageView latestToolbarCrest;

  @NonNull
  public final AppCompatImageView latestToolbarCrestWhite;

  @NonNull
  public final AppCompatImageButton latestToolbarMenu;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarViews;

  protected LatestHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton latestInboxButton, AppCompatImageButton latestToolbarAccount,
      AppCompatImageView latestToolbarCrest, AppCompatImageView latestToolbarCrestWhite,
      AppCompatImageButton latestToolbarMenu, Toolbar toolbar, RelativeLayout toolbarViews) {
    // The superclass receives the local field count so it can track that many observable
    // variables; the seven view references are then stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.latestInboxButton = latestInboxButton;
    this.latestToolbarAccount = latestToolbarAccount;
    this.latestToolbarCrest = latestToolbarCrest;
    this.latestToolbarCrestWhite = latestToolbarCrestWhite;
    this.latestToolbarMenu = latestToolbarMenu;
    this.toolbar = toolbar;
    this.toolbarViews = toolbarViews;
  }

  @NonNull
  public static LatestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LatestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates latest_header through the data binding library with the given
    // component, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<LatestHeaderBinding>inflateInternal(inflater, R.layout.latest_header, root, attachToRoot, component);
  }

  @NonNull
  public static LatestHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LatestHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LatestHeaderBinding>inflateInternal(inflater, R.layout.latest_header, null, false, component);
  }

  public static LatestHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LatestHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for latest_header comes back as the generic ViewDataBinding type, hence
    // the cast to this class.
    return (LatestHeaderBinding)bind(component, view, R.layout.latest_header);
  }
}
