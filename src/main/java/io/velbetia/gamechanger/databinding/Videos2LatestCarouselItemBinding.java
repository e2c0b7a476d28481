/*
 * Typed handle for the videos2_latest_carousel_item layout: a card, an image, and five text views
 * for lock, duration, category, title and date. inflate creates the view and delegates to bind.
 * bind resolves all seven children by id in order and throws on the first one that is absent, so
 * it never returns a partly filled handle. The root is taken as a LinearLayout without checking.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

/**
 * Binding for videos2_latest_carousel_item.
 */
public final class Videos2LatestCarouselItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView lock;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView date;

  private Videos2LatestCarouselItemBinding(@NonNull LinearLayout rootView, @NonNull CardView card, @NonNull AppCompatImageView image, @NonNull AppCompatTextView lock, @NonNull AppCompatTextView duration, @NonNull AppCompatTextView category, @NonNull AppCompatTextView title, @NonNull AppCompatTextView date) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.lock = lock;
    this.duration = duration;
    this.category = category;
    this.title = title;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and
    // callers must add the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from the parent
    // while keeping it detached. Attaching, when requested, happens separately, so inflate still
    // returns the root.
    View root = inflater.inflate(R.layout.videos2_latest_carousel_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id still naming that view, and none
    // of the later lookups run.
    missingId: {
      id = R.id.card;
      // Lookups search below rootView at any depth, so whether these views are nested inside the
      // card does not affect finding them.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatTextView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.category;
      AppCompatTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // All seven references are non-null here; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new Videos2LatestCarouselItemBinding((LinearLayout) rootView, card, image, lock, duration, category, title, date);
    }
    // Converts the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
