/*
 * Typed handle for the videos2_latest_carousel layout. Its root is a RelativeLayout holding a
 * background image, a title, a see-all label and a RecyclerView. The static inflate methods create
 * the view tree and hand it to bind. bind looks up the four children by id in a fixed order and
 * stops at the first one that is absent. The fields are final and set once, so the handle stays
 * tied to the tree it was built from.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_latest_carousel.
 */
public final class Videos2LatestCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView seeAll;

  @NonNull
  public final RecyclerView recycler;

  private Videos2LatestCarouselBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatTextView title, @NonNull AppCompatTextView seeAll, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.title = title;
    this.seeAll = seeAll;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and not attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, which bind needs, rather
    // than the parent; the parent only lends layout parameters.
    View root = inflater.inflate(R.layout.videos2_latest_carousel, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the child being searched, so the message names
    // the first missing view in lookup order. For example, if see_all is missing, recycler is
    // never looked up.
    missingId: {
      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.see_all;
      AppCompatTextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a RelativeLayout.
      return new Videos2LatestCarouselBinding((RelativeLayout) rootView, backgroundImage, title, seeAll, recycler);
    }
    // Builds a readable name for the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
