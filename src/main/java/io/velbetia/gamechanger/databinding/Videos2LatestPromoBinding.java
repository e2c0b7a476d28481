/*
 * Binds the promotional card layout: a CardView root with a button container, its text, an image,
 * a subtitle and a title. The inflate overloads create R.layout.videos2_latest_promo and pass the
 * root to bind, which resolves the five children by id one after another. bind returns a holder
 * only when all five are present. Otherwise it throws a NullPointerException naming the first id
 * it could not find, so a partly filled binding never reaches callers.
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

import io.velbetia.gamechanger.R;

public final class Videos2LatestPromoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayoutCompat promoButton;

  @NonNull
  public final AppCompatTextView promoButtonText;

  @NonNull
  public final AppCompatImageView promoImage;

  @NonNull
  public final AppCompatTextView promoSub;

  @NonNull
  public final AppCompatTextView promoTitle;

  private Videos2LatestPromoBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat promoButton, @NonNull AppCompatTextView promoButtonText,
      @NonNull AppCompatImageView promoImage, @NonNull AppCompatTextView promoSub,
      @NonNull AppCompatTextView promoTitle) {
    this.rootView = rootView;
    this.promoButton = promoButton;
    this.promoButtonText = promoButtonText;
    this.promoImage = promoImage;
    this.promoSub = promoSub;
    this.promoTitle = promoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, so the returned root is the card and not the
    // parent.
    View root = inflater.inflate(R.layout.videos2_latest_promo, parent, false);
    // With attachToParent true and a null parent, this addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestPromoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each early break leaves id on the failed lookup, which is turned into a name below.
    missingId: {
      id = R.id.promo_button;
      LinearLayoutCompat promoButton = ViewBindings.findChildViewById(rootView, id);
      if (promoButton == null) {
        break missingId;
      }

      id = R.id.promo_button_text;
      AppCompatTextView promoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (promoButtonText == null) {
        break missingId;
      }

      id = R.id.promo_image;
      AppCompatImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promo_sub;
      AppCompatTextView promoSub = ViewBindings.findChildViewById(rootView, id);
      if (promoSub == null) {
        break missingId;
      }

      id = R.id.promo_title;
      AppCompatTextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      // A root that is not a CardView makes this cast throw ClassCastException.
      return new Videos2LatestPromoBinding((CardView) rootView, promoButton, promoButtonText,
          promoImage, promoSub, promoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example the promo_sub entry when that view is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
