/*
 * Wraps the videos2_latest_hero_single_item layout, a LinearLayout root with nine required
 * children, in typed final fields. Callers get a binding from inflate or from bind on an already
 * inflated view. inflate adds the root to a parent only when asked and then delegates to bind.
 * bind checks the ids in the order category, closed_captions, date, duration, image, lock,
 * text_area, thumbnail, title, and the first one not found is the one named in the thrown
 * NullPointerException.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class Videos2LatestHeroSingleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView closedCaptions;

  @NonNull
  public final AppCompatTextView date;

  /**
   * duration is a MaterialButton, not a text view; if the layout declares a different class under
   * this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton duration;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView lock;

  @NonNull
  public final LinearLayoutCompat textArea;

  @NonNull
  public final CardView thumbnail;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters arrive in the same order bind looks them up, and the constructor stores them as
   * given.
   */
  private Videos2LatestHeroSingleItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView category, @NonNull AppCompatTextView closedCaptions,
      @NonNull AppCompatTextView date, @NonNull MaterialButton duration,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView lock,
      @NonNull LinearLayoutCompat textArea, @NonNull CardView thumbnail,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.category = category;
    this.closedCaptions = closedCaptions;
    this.date = date;
    this.duration = duration;
    this.image = image;
    this.lock = lock;
    this.textArea = textArea;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestHeroSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestHeroSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root picks up parent layout params while
    // inflate still returns the new root for bind.
    View root = inflater.inflate(R.layout.videos2_latest_hero_single_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestHeroSingleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: a layout lacking both lock and title breaks at lock, so the error names lock and
    // title is never searched.
    missingId: {
      id = R.id.category;
      AppCompatTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.closed_captions;
      AppCompatTextView closedCaptions = ViewBindings.findChildViewById(rootView, id);
      if (closedCaptions == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      MaterialButton duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      id = R.id.text_area;
      LinearLayoutCompat textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      CardView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after every lookup has succeeded.
      return new Videos2LatestHeroSingleItemBinding((LinearLayout) rootView, category, closedCaptions,
          date, duration, image, lock, textArea, thumbnail, title);
    }
    // Resource name of the first absent id, so the message shows the layout's id name instead of
    // an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
