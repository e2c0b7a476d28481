/*
 * Gives typed access to a RelativeLayout root whose five required children are a background image,
 * a LinearLayout container, header and subheader texts, and a RecyclerView. inflate builds the
 * tree from the layout resource and delegates to bind. bind checks the children one by one in
 * declaration order and builds the binding only if all five exist. The first missing child stops
 * the checks and causes a NullPointerException carrying that child's resource name.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Binding for videos2_latest_hero_carousel.
 */
public final class Videos2LatestHeroCarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatTextView subheader;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private; instances exist only after bind has found every child, which is why all five fields
   * can be marked non-null.
   */
  private Videos2LatestHeroCarouselBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView background, @NonNull LinearLayout container, @NonNull AppCompatTextView header, @NonNull AppCompatTextView subheader, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.header = header;
    this.subheader = subheader;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestHeroCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestHeroCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters here; the explicit addView that
    // follows is what attaches the view, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.videos2_latest_hero_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestHeroCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when a lookup fails, id names the child that
      // failed.
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.container;
      // The generic result is cast to the declared local type on assignment, so a view with this
      // id that is not a LinearLayout throws ClassCastException instead of returning null.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subheader;
      AppCompatTextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type fails here after all the children
      // have been found.
      return new Videos2LatestHeroCarouselBinding((RelativeLayout) rootView, background, container, header, subheader, recycler);
    }
    // This line is reached only through a break, so id always holds a checked id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
