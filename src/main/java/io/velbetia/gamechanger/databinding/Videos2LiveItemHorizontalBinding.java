/*
 * Wraps the horizontal live-item layout so callers reach its six child views through typed fields
 * instead of repeated ID lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up each child in a fixed order and either returns a fully populated binding or
 * throws naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class Videos2LiveItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView availability;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView liveTag;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so every instance comes through bind with all six views already found.
   */
  private Videos2LiveItemHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView availability, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView liveTag, @NonNull AppCompatImageView thumbnail,
      @NonNull AppCompatTextView time, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.availability = availability;
    this.date = date;
    this.liveTag = liveTag;
    this.thumbnail = thumbnail;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Videos2LiveItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Videos2LiveItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from it
    // without adding the view; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.videos2_live_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Videos2LiveItemHorizontalBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception naming its ID.
    int id;
    // id holds the ID being looked up when the block is left; for example, if availability is
    // found but date is not, id is R.id.date here.
    missingId: {
      id = R.id.availability;
      AppCompatTextView availability = ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.live_tag;
      AppCompatTextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Expects the layout's root to be a LinearLayout; reached only after all six children were
      // found.
      return new Videos2LiveItemHorizontalBinding((LinearLayout) rootView, availability, date,
          liveTag, thumbnail, time, title);
    }
    // getResourceName turns the int ID into its "package:id/name" form, ending in "id/date" for
    // the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
