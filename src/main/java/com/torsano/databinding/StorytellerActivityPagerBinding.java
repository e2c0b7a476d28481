/*
 * Resolves the story pager screen layout into six typed references: a search button, a header
 * Group, the ViewPager2 with its container, a playcard image and a progress bar. Both inflate
 * overloads hand the inflated root to bind, which looks each id up once, in field order, and
 * returns the binding only when all six are present; otherwise it throws naming the first missing
 * id.
 */
package com.torsano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.torsano.R;

/**
 * Typed handle to the views of R.layout.storyteller_activity_pager.
 */
public final class StorytellerActivityPagerBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the inflated root to ConstraintLayout, so changing
   * the layout's root type breaks binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton storytellerClipFragmentSearchBtn;

  /**
   * A ConstraintLayout Group is a helper with no visible content of its own; setting its
   * visibility applies to the views it references.
   */
  @NonNull
  public final Group storytellerClipsPagerHeaderGroup;

  @NonNull
  public final ViewPager2 storytellerStoryPager;

  @NonNull
  public final FrameLayout storytellerStoryPagerContainer;

  @NonNull
  public final AppCompatImageView storytellerStoryPagerPlaycard;

  @NonNull
  public final ProgressBar storytellerStoryPagerProgressBar;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private StorytellerActivityPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton storytellerClipFragmentSearchBtn, @NonNull Group storytellerClipsPagerHeaderGroup, @NonNull ViewPager2 storytellerStoryPager, @NonNull FrameLayout storytellerStoryPagerContainer, @NonNull AppCompatImageView storytellerStoryPagerPlaycard, @NonNull ProgressBar storytellerStoryPagerProgressBar) {
    this.rootView = rootView;
    this.storytellerClipFragmentSearchBtn = storytellerClipFragmentSearchBtn;
    this.storytellerClipsPagerHeaderGroup = storytellerClipsPagerHeaderGroup;
    this.storytellerStoryPager = storytellerStoryPager;
    this.storytellerStoryPagerContainer = storytellerStoryPagerContainer;
    this.storytellerStoryPagerPlaycard = storytellerStoryPagerPlaycard;
    this.storytellerStoryPagerProgressBar = storytellerStoryPagerProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorytellerActivityPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the root gets no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorytellerActivityPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root, which bind expects,
    // rather than the parent; addView then attaches it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.storyteller_activity_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorytellerActivityPagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // The first absent view ends the search: for example, if the pager and the progress bar are
    // both absent, only the pager's id appears in the error.
    missingId: {
      id = R.id.storyteller_clipFragment_searchBtn;
      AppCompatImageButton storytellerClipFragmentSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (storytellerClipFragmentSearchBtn == null) {
        break missingId;
      }

      id = R.id.storyteller_clips_pager_header_group;
      Group storytellerClipsPagerHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (storytellerClipsPagerHeaderGroup == null) {
        break missingId;
      }

      id = R.id.storyteller_storyPager;
      ViewPager2 storytellerStoryPager = ViewBindings.findChildViewById(rootView, id);
      if (storytellerStoryPager == null) {
        break missingId;
      }

      id = R.id.storyteller_storyPager_container;
      FrameLayout storytellerStoryPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (storytellerStoryPagerContainer == null) {
        break missingId;
      }

      id = R.id.storyteller_storyPager_playcard;
      AppCompatImageView storytellerStoryPagerPlaycard = ViewBindings.findChildViewById(rootView, id);
      if (storytellerStoryPagerPlaycard == null) {
        break missingId;
      }

      id = R.id.storyteller_storyPager_progressBar;
      ProgressBar storytellerStoryPagerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storytellerStoryPagerProgressBar == null) {
        break missingId;
      }

      // All six lookups succeeded; the constructor only stores the references.
      return new StorytellerActivityPagerBinding((ConstraintLayout) rootView, storytellerClipFragmentSearchBtn, storytellerClipsPagerHeaderGroup, storytellerStoryPager, storytellerStoryPagerContainer, storytellerStoryPagerPlaycard, storytellerStoryPagerProgressBar);
    }
    // getResourceName yields "package:type/entry" for the id left set at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
