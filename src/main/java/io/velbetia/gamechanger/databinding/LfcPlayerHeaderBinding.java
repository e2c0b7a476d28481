/*
 * Gives typed access to the arrow image, the time_slot_header container and the title text of a
 * header layout whose root is a LinearLayout. inflate builds the layout detached and hands its
 * root to bind, which resolves all three ids or throws. A constructed instance therefore never
 * holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.velbetia.gamechanger.R;

public final class LfcPlayerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayoutCompat timeSlotHeader;

  @NonNull
  public final AppCompatTextView title;

  private LfcPlayerHeaderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull LinearLayoutCompat timeSlotHeader, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.timeSlotHeader = timeSlotHeader;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LfcPlayerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the layout is created unattached, and callers add getRoot() to a
    // container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LfcPlayerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout parameters. Attachment happens through addView
    // so that root always names the inflated layout's top view, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.lfc_player_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LfcPlayerHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Searches for arrow, then time_slot_header, then title. A failed lookup jumps past the return
    // with id still naming that view, and the message carries its resource name, for example
    // ending in id/arrow when the first search fails.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.time_slot_header;
      LinearLayoutCompat timeSlotHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotHeader == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LfcPlayerHeaderBinding((LinearLayout) rootView, arrow, timeSlotHeader, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
