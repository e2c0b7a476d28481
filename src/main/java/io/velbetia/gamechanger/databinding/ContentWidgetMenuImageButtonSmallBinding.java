/*
 * Binds the small image-button layout: a Material card root holding a gradient image, a main image
 * and a text view. Instances come from either inflate method or from bind on an existing view.
 * bind resolves the three children in order and throws on the first one absent. A returned
 * instance therefore holds non-null references, with card being the root itself.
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

public final class ContentWidgetMenuImageButtonSmallBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root view cast to a card, not a separate child; it shares identity with rootView.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView gradient;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  private ContentWidgetMenuImageButtonSmallBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView gradient,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.card = card;
    this.gradient = gradient;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWidgetMenuImageButtonSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWidgetMenuImageButtonSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout parameters; attaching then
    // depends on attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.content_widget_menu_image_button_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWidgetMenuImageButtonSmallBinding bind(@NonNull View rootView) {
    MaterialCardView card = (MaterialCardView) rootView;

    int id;
    // id always holds the ID of the lookup in progress, so a break reports the exact view that was
    // not found, for example image when gradient exists but image does not.
    missingId: {
      id = R.id.gradient;
      // The search covers descendants of rootView only, so a gradient ID placed on the root itself
      // would not be found.
      AppCompatImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ContentWidgetMenuImageButtonSmallBinding((MaterialCardView) rootView, card,
          gradient, image, text);
    }
    // The resource name of the recorded ID goes into the message, so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
