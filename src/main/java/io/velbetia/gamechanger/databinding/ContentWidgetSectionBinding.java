/*
 * Gives typed access to the views of the section layout: a background image, a RecyclerView, a
 * LinearLayoutCompat section, a title and the RelativeLayout root. Both inflate methods inflate
 * the layout and then hand the view to bind, which can also be called directly on an inflated
 * view. bind resolves the children by ID in a fixed order and throws a NullPointerException naming
 * the first one that is absent. The container field is the root layout itself.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class ContentWidgetSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Same object that getRoot() returns, because bind casts the root into this field.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayoutCompat section;

  @NonNull
  public final AppCompatTextView title;

  private ContentWidgetSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull RelativeLayout container,
      @NonNull RecyclerView recycler, @NonNull LinearLayoutCompat section,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.recycler = recycler;
    this.section = section;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters; attaching
    // is handled below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.content_widget_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetSectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order background_image, recycler, section, title. The first that
    // fails breaks out of this block with id still set to it, so the message names exactly that
    // view.
    missingId: {
      id = R.id.background_image;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root cast runs after the first lookup but before the recycler lookup. If the root is
      // not a RelativeLayout, ClassCastException is thrown here, even when later children are also
      // absent.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.section;
      LinearLayoutCompat section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentWidgetSectionBinding((RelativeLayout) rootView, backgroundImage, container,
          recycler, section, title);
    }
    // getResourceName turns the ID into its full name; for example, a layout without a title gives
    // a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
