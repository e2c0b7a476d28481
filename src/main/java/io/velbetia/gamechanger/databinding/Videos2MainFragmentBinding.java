/*
 * Wraps the main videos fragment layout: an app bar with toolbar views, tabs, a pager, a loading
 * overlay with a progress bar, and an included audio-controls section. inflate builds the tree and
 * passes it to bind, which resolves ten children by ID in a fixed order. The included section is
 * wrapped in its own binding rather than stored as a bare view. bind either returns a binding with
 * every field filled or throws naming the first ID it could not find, so callers never get a
 * partly bound instance.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.CustomTabLayout;

public final class Videos2MainFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds a nested binding, so the included section's children are reached through audioControls,
   * not through fields of this class.
   */
  @NonNull
  public final FragmentAudioControlsBinding audioControls;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatImageView toolbarLogo;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final RelativeLayout toolbarViews;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Private; its only caller is bind, after every lookup has succeeded.
   */
  private Videos2MainFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FragmentAudioControlsBinding audioControls,
      @NonNull RelativeLayout loadingOverlay, @NonNull ProgressBar progress,
      @NonNull CustomTabLayout tabs, @NonNull AppCompatImageButton toolbarBack,
      @NonNull AppCompatImageView toolbarLogo, @NonNull AppCompatTextView toolbarTitle,
      @NonNull RelativeLayout toolbarViews, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.audioControls = audioControls;
    this.loadingOverlay = loadingOverlay;
    this.progress = progress;
    this.tabs = tabs;
    this.toolbarBack = toolbarBack;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; with attachToParent true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.videos2_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2MainFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked before it is wrapped.
      id = R.id.audio_controls;
      View audioControls = ViewBindings.findChildViewById(rootView, id);
      if (audioControls == null) {
        break missingId;
      }
      // FragmentAudioControlsBinding.bind runs before the remaining lookups, so it is applied to
      // the included view even when a later ID such as viewpager2 turns out to be missing.
      FragmentAudioControlsBinding binding_audioControls = FragmentAudioControlsBinding.bind(audioControls);

      id = R.id.loading_overlay;
      RelativeLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabs;
      CustomTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      AppCompatImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      RelativeLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout; it runs only after all ten lookups succeed.
      return new Videos2MainFragmentBinding((RelativeLayout) rootView, appBarLayout,
          binding_audioControls, loadingOverlay, progress, tabs, toolbarBack, toolbarLogo,
          toolbarTitle, toolbarViews, viewpager2);
    }
    // id still names the lookup that broke out; for example, if progress is found but tabs is not,
    // id is R.id.tabs and getResourceName gives its "package:id/tabs" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
