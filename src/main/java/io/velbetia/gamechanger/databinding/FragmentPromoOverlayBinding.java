/*
 * Wraps the promo overlay layout in a holder with typed fields: a RelativeLayout root, a close
 * image button and an image view. inflate builds the layout and passes it to bind. bind looks up
 * both children by id and throws when either one is absent.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class FragmentPromoOverlayBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton promoOverlayClose;

  @NonNull
  public final AppCompatImageView promoOverlayImage;

  private FragmentPromoOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton promoOverlayClose, @NonNull AppCompatImageView promoOverlayImage) {
    this.rootView = rootView;
    this.promoOverlayClose = promoOverlayClose;
    this.promoOverlayImage = promoOverlayImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching. Attaching happens below only when requested,
    // and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_promo_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoOverlayBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // The lookups run in order, close button first, then the image; only the first missing one is
    // reported.
    missingId: {
      id = R.id.promo_overlay_close;
      AppCompatImageButton promoOverlayClose = ViewBindings.findChildViewById(rootView, id);
      if (promoOverlayClose == null) {
        break missingId;
      }

      id = R.id.promo_overlay_image;
      AppCompatImageView promoOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (promoOverlayImage == null) {
        break missingId;
      }

      // Both views were found. The root must be a RelativeLayout or the cast throws.
      return new FragmentPromoOverlayBinding((RelativeLayout) rootView, promoOverlayClose,
          promoOverlayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the saved id into the name shown in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
