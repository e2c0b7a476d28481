/*
 * Binds the image menu-button layout: a Material card root holding a gradient image, a main image,
 * a sub-text view and a text view. Callers get an instance through either inflate method or by
 * passing an existing root to bind. bind checks the four children in a fixed order and throws on
 * the first absent one, so each public view field is non-null. card and the private rootView refer
 * to the same card object.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.velbetia.gamechanger.R;

public final class ContentWidgetMenuImageButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same instance as rootView; it is kept as a public field so callers can reach the card without
   * getRoot.
   */
  @NonNull
  public final MaterialCardView card;

  /**
   * Looked up first in bind, so if this view is absent the error names it even when others are
   * absent too.
   */
  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView subText;

  @NonNull
  public final AppCompatTextView text;

  private ContentWidgetMenuImageButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView gradient,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView subText,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.card = card;
    this.gradient = gradient;
    this.image = image;
    this.subText = subText;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetMenuImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetMenuImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps one code path into bind whether
    // or not the view is attached. A null parent is fine when attachToParent is false.
    View root = inflater.inflate(R.layout.content_widget_menu_image_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetMenuImageButtonBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a MaterialCardView; the card is never searched
    // for among the children.
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    // Each step records the ID it is about to search for, so breaking out leaves id naming the
    // absent view. Order is gradient, image, sub_text, text.
    missingId: {
      id = R.id.gradient;
      AppCompatImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sub_text;
      AppCompatTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so no null reaches the constructor.
      return new ContentWidgetMenuImageButtonBinding((MaterialCardView) rootView, card, gradient,
          image, subText, text);
    }
    // Builds the NullPointerException message from the resource name of the ID recorded at the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
