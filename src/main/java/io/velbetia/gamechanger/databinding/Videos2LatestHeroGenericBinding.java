/*
 * Gives typed access to a RelativeLayout root with a background image, a logo image and a title
 * text, all required. inflate creates the view tree from the layout and delegates to bind. bind
 * resolves the children in that order and either returns a fully populated binding or throws,
 * naming the first child it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_latest_hero_generic.
 */
public final class Videos2LatestHeroGenericBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; reached only from bind once background, logo and title are all found.
   */
  private Videos2LatestHeroGenericBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView background, @NonNull AppCompatImageView logo, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.background = background;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestHeroGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestHeroGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot means parent only informs layout parameters; the add below
    // runs only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.videos2_latest_hero_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestHeroGenericBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because lookups stop at the first null, a layout missing background reports background
      // even if logo and title are also absent.
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.logo;
      // Two children are image views; each is found by its own id, not by its type, so both ids
      // must exist even though their types match.
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is thrown.
      return new Videos2LatestHeroGenericBinding((RelativeLayout) rootView, background, logo, title);
    }
    // Only a break reaches this point, and id then holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
