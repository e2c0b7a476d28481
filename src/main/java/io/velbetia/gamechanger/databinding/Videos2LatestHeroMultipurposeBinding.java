/*
 * Wraps the videos2_latest_hero_multipurpose layout in typed, final view references. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order, then either
 * builds the binding through the private constructor or throws naming the first absent id. The
 * container field is not looked up: it is the root view itself, so container and getRoot() hold
 * the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;
import io.velbetia.gamechanger.widgets.NestedHorizontalRecyclerView;

public final class Videos2LatestHeroMultipurposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final LinearLayoutCompat overlayTexts;

  @NonNull
  public final NestedHorizontalRecyclerView recycler;

  @NonNull
  public final AppCompatTextView subheader;

  /**
   * Private, so every instance comes from bind, which has already rejected null views.
   */
  private Videos2LatestHeroMultipurposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView header, @NonNull LinearLayoutCompat overlayTexts,
      @NonNull NestedHorizontalRecyclerView recycler, @NonNull AppCompatTextView subheader) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.header = header;
    this.overlayTexts = overlayTexts;
    this.recycler = recycler;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestHeroMultipurposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestHeroMultipurposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so its layout params apply to the root; attaching here would make
    // inflate return the parent, and bind would get the wrong view.
    View root = inflater.inflate(R.layout.videos2_latest_hero_multipurpose, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestHeroMultipurposeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If header and subheader are both absent, id is still R.id.header at the break, so only
    // header is named in the error.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Casts the root itself instead of searching; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the lookups below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.overlay_texts;
      LinearLayoutCompat overlayTexts = ViewBindings.findChildViewById(rootView, id);
      if (overlayTexts == null) {
        break missingId;
      }

      id = R.id.recycler;
      NestedHorizontalRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.subheader;
      AppCompatTextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      return new Videos2LatestHeroMultipurposeBinding((ConstraintLayout) rootView, background,
          container, header, overlayTexts, recycler, subheader);
    }
    // Turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
