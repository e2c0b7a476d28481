/*
 * Gives typed access to the views of the promo layout: two call-to-action buttons, a description,
 * a details container, an image, a title and the CardView root. Callers get a binding from an
 * inflate method, which inflates and then calls bind, or by calling bind on a view they already
 * have. bind looks up the children in a fixed order and throws a NullPointerException naming the
 * first one that is absent. The thumbnail field is the root card, not a child found by ID.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class ContentWidgetPromoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final MaterialButton cta2;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final LinearLayoutCompat detailsContainer;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Same object that getRoot() returns, because bind casts the root into this field.
   */
  @NonNull
  public final CardView thumbnail;

  @NonNull
  public final AppCompatTextView title;

  private ContentWidgetPromoBinding(@NonNull CardView rootView, @NonNull MaterialButton cta,
      @NonNull MaterialButton cta2, @NonNull AppCompatTextView description,
      @NonNull LinearLayoutCompat detailsContainer, @NonNull AppCompatImageView image,
      @NonNull CardView thumbnail, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cta = cta;
    this.cta2 = cta2;
    this.description = description;
    this.detailsContainer = detailsContainer;
    this.image = image;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build suitable layout parameters, while attaching
    // is left to the check below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.content_widget_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetPromoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cta, cta2, description, details_container, image, title, and the
    // first one that fails breaks here with id still set to it. For example, if both cta2 and
    // title are absent, the message names cta2 because the search stops there.
    missingId: {
      id = R.id.cta;
      MaterialButton cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.cta2;
      MaterialButton cta2 = ViewBindings.findChildViewById(rootView, id);
      if (cta2 == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayoutCompat detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id is left holding the image ID and no break can happen
      // here. A root that is not a CardView throws ClassCastException.
      CardView thumbnail = (CardView) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentWidgetPromoBinding((CardView) rootView, cta, cta2, description,
          detailsContainer, image, thumbnail, title);
    }
    // Builds the message from the full resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
