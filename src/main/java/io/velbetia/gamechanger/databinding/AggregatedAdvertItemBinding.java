/*
 * Wraps the aggregated_advert_item layout, a CardView whose only required child is the advert slot
 * image. Both inflate overloads end in bind. bind finds that image by id and throws with its
 * resource name when it is absent.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Holds the advert card of the home feed and its slot image. Instances come only from bind.
 */
public final class AggregatedAdvertItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView advertSlotImage;

  /**
   * Private, so it runs only after bind's null check has passed.
   */
  private AggregatedAdvertItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView advertSlotImage) {
    this.rootView = rootView;
    this.advertSlotImage = advertSlotImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregatedAdvertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregatedAdvertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aggregated_advert_item, parent, false);
    // attachToParent true needs a non-null parent; the root is added after inflation so that bind
    // receives the card and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregatedAdvertItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advert_slot_image;
      AppCompatImageView advertSlotImage = ViewBindings.findChildViewById(rootView, id);
      if (advertSlotImage == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new AggregatedAdvertItemBinding((CardView) rootView, advertSlotImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
