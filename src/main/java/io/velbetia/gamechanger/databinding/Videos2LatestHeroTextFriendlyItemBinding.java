/*
 * Wraps the videos2_latest_hero_text_friendly_item layout in final fields for its ConstraintLayout
 * root and nine required children. It uses the same ids, lookup order and field types as the
 * single item binding, except that the root and text_area are ConstraintLayouts. inflate produces
 * the root and passes it to bind. bind either returns a full binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package io.velbetia.gamechanger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.velbetia.gamechanger.R;

public final class Videos2LatestHeroTextFriendlyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final AppCompatTextView closedCaptions;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final MaterialButton duration;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView lock;

  /**
   * Typed ConstraintLayout; if the layout's text_area is another class, bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout textArea;

  @NonNull
  public final CardView thumbnail;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this; the argument order mirrors the lookup order there.
   */
  private Videos2LatestHeroTextFriendlyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView category, @NonNull AppCompatTextView closedCaptions,
      @NonNull AppCompatTextView date, @NonNull MaterialButton duration,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView lock,
      @NonNull ConstraintLayout textArea, @NonNull CardView thumbnail,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LatestHeroTextFriendlyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LatestHeroTextFriendlyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching at inflate would return the parent instead
    // of the new root.
    View root = inflater.inflate(R.layout.videos2_latest_hero_text_friendly_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LatestHeroTextFriendlyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each id is assigned before its lookup. For a layout lacking only thumbnail and title, the
    // break happens with id equal to R.id.thumbnail, which is the only id reported.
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
      ConstraintLayout textArea = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast runs only after all nine lookups succeed.
      return new Videos2LatestHeroTextFriendlyItemBinding((ConstraintLayout) rootView, category,
          closedCaptions, date, duration, image, lock, textArea, thumbnail, title);
    }
    // Maps the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
