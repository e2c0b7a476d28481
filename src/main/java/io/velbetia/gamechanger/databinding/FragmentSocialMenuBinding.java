/*
 * Provides typed references to the social menu layout, including a nested
 * HeaderPatternBackgroundBinding for the header pattern view. inflate creates the layout and calls
 * bind. bind resolves eight children by id in order, builds the nested holder from the header
 * view, and uses the root itself as socialFragmentContainer. The first child not found ends the
 * search and raises a NullPointerException naming its resource. Otherwise the root and all nine
 * references go to the private constructor.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import io.velbetia.gamechanger.R;

public final class FragmentSocialMenuBinding implements ViewBinding {
  /**
   * The root returned by getRoot; socialFragmentContainer refers to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Built by HeaderPatternBackgroundBinding.bind from the child with id header_pattern_container.
   */
  @NonNull
  public final HeaderPatternBackgroundBinding headerPatternContainer;

  /**
   * Not looked up as a child: bind assigns the root view here, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final RelativeLayout socialFragmentContainer;

  @NonNull
  public final RecyclerView socialMenuRecycler;

  @NonNull
  public final AppCompatImageButton toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarViews;

  @NonNull
  public final ConstraintLayout topBar;

  private FragmentSocialMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView backgroundImage,
      @NonNull HeaderPatternBackgroundBinding headerPatternContainer,
      @NonNull RelativeLayout socialFragmentContainer, @NonNull RecyclerView socialMenuRecycler,
      @NonNull AppCompatImageButton toolbarBack, @NonNull AppCompatTextView toolbarTitle,
      @NonNull LinearLayout toolbarViews, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backgroundImage = backgroundImage;
    this.headerPatternContainer = headerPatternContainer;
    this.socialFragmentContainer = socialFragmentContainer;
    this.socialMenuRecycler = socialMenuRecycler;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.toolbarViews = toolbarViews;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below. attachToParent true with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_social_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialMenuBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // id is set before each lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.header_pattern_container;
      View headerPatternContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerPatternContainer == null) {
        break missingId;
      }
      // The nested holder is built as soon as its view is found, before the remaining lookups run.
      HeaderPatternBackgroundBinding binding_headerPatternContainer = HeaderPatternBackgroundBinding.bind(headerPatternContainer);

      // The root itself serves as this container, so this step cannot fail and does not change id.
      RelativeLayout socialFragmentContainer = (RelativeLayout) rootView;

      id = R.id.social_menu_recycler;
      RecyclerView socialMenuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (socialMenuRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      AppCompatImageButton toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_views;
      LinearLayout toolbarViews = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViews == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root must be a RelativeLayout, as both this cast and the
      // earlier one require.
      return new FragmentSocialMenuBinding((RelativeLayout) rootView, appBar, backgroundImage,
          binding_headerPatternContainer, socialFragmentContainer, socialMenuRecycler, toolbarBack,
          toolbarTitle, toolbarViews, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: without a top_bar child, id ends as R.id.top_bar and the message carries that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
